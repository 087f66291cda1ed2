// Stand-in for Minecraft (stubs/): the game's blocks that the game itself names.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Blocks {
	public static final Block AIR = BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace("air"));
}
