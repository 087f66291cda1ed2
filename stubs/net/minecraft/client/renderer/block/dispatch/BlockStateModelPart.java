// Stand-in for Minecraft (stubs/): the cube's part, one quad a face and none unculled.
package net.minecraft.client.renderer.block.dispatch;

import java.util.List;

import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.Direction;

import org.joml.Vector3f;
import org.joml.Vector3fc;

public final class BlockStateModelPart {

	public List<BakedQuad> getQuads(Direction side) {
		if (side == null) {
			return List.of();
		}
		// The face lies on the cube's side toward the direction; a and b walk its square.
		float n = side.getStepX() + side.getStepY() + side.getStepZ() > 0 ? 1 : 0;
		Vector3fc[] positions = new Vector3fc[4];
		long[] uvs = new long[4];
		for (int i = 0; i < 4; i++) {
			float a = (i == 1 || i == 2) ? 1 : 0;
			float b = i >= 2 ? 1 : 0;
			positions[i] = side.getStepX() != 0 ? new Vector3f(n, a, b)
					: side.getStepY() != 0 ? new Vector3f(a, n, b) : new Vector3f(a, b, n);
			uvs[i] = UVPair.pack(a, b);
		}
		return List.of(new BakedQuad(positions, uvs, side, new BakedQuad.MaterialInfo(TextureAtlas.LOCATION_BLOCKS)));
	}
}
