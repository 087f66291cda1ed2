// Stand-in for Minecraft (stubs/): a quad of four vertices with its face direction and material.
package net.minecraft.client.resources.model.geometry;

import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;

import org.joml.Vector3fc;

public record BakedQuad(Vector3fc[] positions, long[] packedUVs, Direction direction, MaterialInfo materialInfo) {

	public Vector3fc position(int vertex) {
		return positions[vertex];
	}

	public long packedUV(int vertex) {
		return packedUVs[vertex];
	}

	/** sprite: the texture the quad samples. */
	public record MaterialInfo(Identifier sprite) {
	}
}
