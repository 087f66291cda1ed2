// Stand-in for Minecraft (stubs/): what the crosshair is on.
package net.minecraft.world.phys;

public abstract class HitResult {
}
