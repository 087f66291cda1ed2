// Stand-in for Minecraft (stubs/): a block's colour on maps.
package net.minecraft.world.level.material;

public final class MapColor {
	/** RGB. */
	public final int col;

	public MapColor(int col) {
		this.col = col;
	}
}
