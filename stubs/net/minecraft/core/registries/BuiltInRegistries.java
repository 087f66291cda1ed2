// Stand-in for Minecraft (stubs/): the game's registries.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
	public static final DefaultedRegistry<Block> BLOCK = new DefaultedRegistry<>(Block::new);
}
