// Stand-in for Minecraft (stubs/): every block's model is a plain cube of one part.
package net.minecraft.client.renderer.block.dispatch;

import java.util.List;

import net.minecraft.util.RandomSource;

public final class BlockStateModel {
	public static final BlockStateModel CUBE = new BlockStateModel();
	private final BlockStateModelPart part = new BlockStateModelPart();

	public void collectParts(RandomSource random, List<BlockStateModelPart> parts) {
		parts.add(part);
	}
}
