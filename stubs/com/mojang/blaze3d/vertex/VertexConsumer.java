// Stand-in for Minecraft (stubs/): a vertex buffer that records each vertex it is given.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4fc;
import org.joml.Vector3f;

public final class VertexConsumer {
	/** Per vertex: x, y, z (moved by the pose), r, g, b, a, normal x, y, z. */
	public final List<float[]> vertices = new ArrayList<>();

	public VertexConsumer addVertex(Matrix4fc pose, float x, float y, float z) {
		Vector3f p = pose.transformPosition(new Vector3f(x, y, z));
		vertices.add(new float[] {p.x, p.y, p.z, 0, 0, 0, 0, 0, 0, 0});
		return this;
	}

	public VertexConsumer setColor(int r, int g, int b, int a) {
		float[] v = vertices.get(vertices.size() - 1);
		v[3] = r;
		v[4] = g;
		v[5] = b;
		v[6] = a;
		return this;
	}

	public VertexConsumer setUv(float u, float v) {
		return this;
	}

	public VertexConsumer setLight(int light) {
		return this;
	}

	public VertexConsumer setNormal(float x, float y, float z) {
		float[] v = vertices.get(vertices.size() - 1);
		v[7] = x;
		v[8] = y;
		v[9] = z;
		return this;
	}
}
