// Stand-in for Minecraft (stubs/): a block state (each block has just one).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.MapColor;

public final class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	/**
	 * Only minecraft:air counts; Minecraft also counts cave and void air.
	 */
	public boolean isAir() {
		return block == Blocks.AIR;
	}

	public MapColor getMapColor(Level level, BlockPos pos) {
		return new MapColor(block.color);
	}
}
