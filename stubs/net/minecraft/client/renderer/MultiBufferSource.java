// Stand-in for Minecraft (stubs/): vertex buffers by render type; an ended batch counts as drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.rendertype.RenderType;

public final class MultiBufferSource {

	public static final class BufferSource {
		private final Map<RenderType, VertexConsumer> building = new HashMap<>();
		/** The vertices of the ended batches, in drawing order (see VertexConsumer). */
		public final List<float[]> drawn = new ArrayList<>();

		public VertexConsumer getBuffer(RenderType type) {
			return building.computeIfAbsent(type, t -> new VertexConsumer());
		}

		public void endBatch(RenderType type) {
			VertexConsumer buffer = building.remove(type);
			if (buffer != null) {
				drawn.addAll(buffer.vertices);
			}
		}
	}
}
