// Stand-in for Minecraft (stubs/): the render types the mod draws with.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.client.renderer.texture.TextureAtlas;

public final class RenderTypes {

	/** See-through blocks from the block atlas, tinted by the vertex colour and alpha. */
	public static RenderType translucentMovingBlock() {
		return new RenderType("translucent_moving_block", TextureAtlas.LOCATION_BLOCKS);
	}
}
