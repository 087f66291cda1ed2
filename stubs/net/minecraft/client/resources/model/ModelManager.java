// Stand-in for Minecraft (stubs/): the loaded models.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.dispatch.BlockStateModelSet;

public final class ModelManager {
	private final BlockStateModelSet blockStateModels = new BlockStateModelSet();

	public BlockStateModelSet getBlockStateModelSet() {
		return blockStateModels;
	}
}
