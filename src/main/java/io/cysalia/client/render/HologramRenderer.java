/*
 * Draws every hologram's blocks, up to its current layer, as tinted translucent block models in
 * the world, plus a short-lived placement hint block. draw() reads HoloController's shared state,
 * shifts the pose to camera-relative space, adds quads to the translucent moving-block buffer and
 * flushes it. Each block state's quads are baked once from its block model and cached until Fabric
 * signals a render-state invalidation. draw() also clears the hint fields when rendering is off,
 * there is nothing to draw, or the hint has expired, so callers must set the hint again to show
 * another one.
 */
package io.cysalia.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import io.cysalia.client.HoloController;
import io.cysalia.client.Hologram;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.rendering.v1.InvalidateRenderStateCallback;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector3fc;

/**
 * Рендер голограмм и подсказок через {@link LevelRenderContext}.
 */
public final class HologramRenderer {
	/**
	 * Quads are baked once per block state and reused across frames and holograms, until a
	 * resource reload re-stitches the atlas.
	 */
	private static final Map<BlockState, List<BakedQuad>> QUAD_CACHE = new ConcurrentHashMap<>();
	/**
	 * One seeded source is shared by all bakes; each state is baked once per cache lifetime, so
	 * the model variant it picks stays fixed until the cache is cleared.
	 */
	private static final RandomSource RANDOM = RandomSource.create(0L);

	static {
		InvalidateRenderStateCallback.EVENT.register(QUAD_CACHE::clear);
	}

	public void draw(LevelRenderContext ctx) {
		HoloController c = HoloController.INSTANCE;
		if (!c.config.renderEnabled || (c.holograms.isEmpty() && c.hintPos == null)) {
			c.hintPos = null;
			c.hintState = null;
			return;
		}
		Minecraft mc = Minecraft.getInstance();

		RenderType rt = RenderTypes.translucentMovingBlock();
		VertexConsumer out = ctx.bufferSource().getBuffer(rt);

		// Переводим в координаты относительно камеры
		PoseStack matrices = ctx.poseStack();
		Vec3 camera = mc.gameRenderer.getMainCamera().position();
		matrices.pushPose();
		// Block positions are absolute world coordinates, so subtracting the camera position puts
		// them into the camera-relative pose.
		matrices.translate(-camera.x, -camera.y, -camera.z);
		Matrix4f pose = matrices.last().pose();
		// Opacity is floored at 0.55 and capped at 1: config 0.3 gives 0.55, which is alpha 140,
		// and 0.7 gives 178.
		float alpha = Math.max(0.55f, c.config.alpha);
		int a = (int) (255f * Math.max(0, Math.min(1f, alpha)));

		for (Hologram h : c.holograms) {
			int maxLayer = h.layer;
			for (BlockPos local : h.data.blocks.keySet()) {
				// Every layer at or below the current one is drawn, so the build up to this layer
				// stays visible.
				if (local.getY() > maxLayer) continue;
				BlockState state = h.data.blocks.get(local);
				BlockPos w = h.worldPosOf(local);
				emit(out, pose, w, getQuads(state), 205, 215, 225, a);
			}
		}

		BlockPos hint = c.hintPos;
		// The hint shows only until hintUntil. It is white when hintGood is set and reddish
		// otherwise, and its alpha is at least 200 so it stands out from the hologram.
		if (hint != null && c.hintState != null && System.currentTimeMillis() < c.hintUntil) {
			int r = 255;
			int g = c.hintGood ? 255 : 80;
			int b = c.hintGood ? 255 : 80;
			int ha = Math.max(a, 200);
			emit(out, pose, hint, getQuads(c.hintState), r, g, b, ha);
		} else {
			c.hintPos = null;
			c.hintState = null;
		}

		matrices.popPose();
		// Vertices are transformed as they are added, so popping the pose first leaves them
		// unchanged; endBatch then draws this buffer now.
		ctx.bufferSource().endBatch(rt);
	}

	private static List<BakedQuad> getQuads(BlockState state) {
		return QUAD_CACHE.computeIfAbsent(state, HologramRenderer::bakeQuads);
	}

	/**
	 * Collects each model part's quads for all six faces plus the unculled ones (null direction),
	 * returning an unmodifiable copy that can be shared across frames.
	 */
	private static List<BakedQuad> bakeQuads(BlockState state) {
		Minecraft mc = Minecraft.getInstance();
		BlockStateModel model = mc.getModelManager().getBlockStateModelSet().get(state);
		List<BlockStateModelPart> parts = new ArrayList<>();
		model.collectParts(RANDOM, parts);
		List<BakedQuad> quads = new ArrayList<>();
		for (BlockStateModelPart part : parts) {
			for (Direction dir : Direction.values()) {
				quads.addAll(part.getQuads(dir));
			}
			quads.addAll(part.getQuads(null));
		}
		return List.copyOf(quads);
	}

	private static void emit(VertexConsumer out, Matrix4fc pose, BlockPos w, List<BakedQuad> quads, int r, int g, int b, int alpha) {
		float x = w.getX(), y = w.getY(), z = w.getZ();
		for (BakedQuad quad : quads) {
			if (quad.materialInfo().sprite() == null) continue;
			Direction dir = quad.direction();
			// The normal comes from the face direction, not from the individual vertices.
			float nx = dir.getStepX(), ny = dir.getStepY(), nz = dir.getStepZ();
			for (int i = 0; i < 4; i++) {
				Vector3fc p = quad.position(i);
				// Every vertex gets the same light value, so the ghost's brightness does not
				// depend on the light where it stands.
				out.addVertex(pose, x + p.x(), y + p.y(), z + p.z())
						.setColor(r, g, b, alpha)
						.setUv(UVPair.unpackU(quad.packedUV(i)),
								UVPair.unpackV(quad.packedUV(i)))
						.setLight(0xF000F0)
						.setNormal(nx, ny, nz);
			}
		}
	}
}
