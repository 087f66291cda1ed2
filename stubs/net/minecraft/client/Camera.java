// Stand-in for Minecraft (stubs/): the camera, at the player's position.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public final class Camera {

	public Vec3 position() {
		return Minecraft.getInstance().player.position();
	}
}
