// Stand-in for Minecraft (stubs/): an interaction's result; anything but PASS cancels the game's own handling.
package net.minecraft.world;

public enum InteractionResult {
	PASS
}
