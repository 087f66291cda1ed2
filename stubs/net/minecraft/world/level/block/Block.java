// Stand-in for Minecraft (stubs/): a block type, made by id, with one state and a map colour.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
	private final Identifier id;
	private final BlockState defaultState = new BlockState(this);
	/** Map colour, RGB. */
	public int color;

	public Block(Identifier id) {
		this.id = id;
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}

	public String getDescriptionId() {
		return "block." + id.namespace() + "." + id.path();
	}

	public Component getName() {
		return Component.translatable(getDescriptionId());
	}
}
