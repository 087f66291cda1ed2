// Stand-in for Minecraft (stubs/): the baked model of each block state.
package net.minecraft.client.renderer.block.dispatch;

import net.minecraft.world.level.block.state.BlockState;

public final class BlockStateModelSet {

	public BlockStateModel get(BlockState state) {
		return BlockStateModel.CUBE;
	}
}
