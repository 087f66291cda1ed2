// Stand-in for Minecraft (stubs/): the renderer, reduced to its camera.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public final class GameRenderer {
	private final Camera camera = new Camera();

	public Camera getMainCamera() {
		return camera;
	}
}
