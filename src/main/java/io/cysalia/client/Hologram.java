package io.cysalia.client;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A single placed hologram: clipboard contents positioned at an origin with a
 * current rotation and a visible build layer.
 */
public final class Hologram {

	/** Block position of the rotated footprint's minimum corner in world space. */
	public BlockPos origin;
	/** 0..3 quarter-turns around Y. */
	public int rotation;
	/** Highest local Y layer currently shown; all layers by default. */
	public int layer;
	/** True while the player is still positioning it (nudging and scrolling enabled). */
	public boolean adjust;
	/** Source blocks shown by this hologram. */
	public final Clipboard data;

	/**
	 * Starts unrotated, in adjust mode, showing every layer. A 5-high copy starts at layer 4.
	 */
	public Hologram(Clipboard data, BlockPos origin) {
		this.data = data;
		this.origin = origin;
		this.rotation = 0;
		this.layer = Math.max(0, data.size.getY() - 1);
		this.adjust = true;
	}

	/** Size of the rotated footprint (X/Z swap on odd rotations). */
	public BlockPos worldSize() {
		// A 4x2x3 copy at rotation 1 or 3 covers 3x2x4 blocks.
		return (rotation % 2 == 0)
				? data.size
				: new BlockPos(data.size.getZ(), data.size.getY(), data.size.getX());
	}

	/** World position of a clipboard-local position after applying the rotation. */
	public BlockPos worldPosOf(BlockPos local) {
		BlockPos off = toWorldLocal(data.size, local, rotation);
		return origin.offset(off.getX(), off.getY(), off.getZ());
	}

	/**
	 * Block required at {@code worldPos}, or null outside the rotated bounding
	 * box or where no block is stored.
	 */
	public BlockState requiredAt(BlockPos worldPos) {
		// Offsets outside the rotated box return null before any lookup. Y is never rotated. layer
		// is not consulted, so blocks above the shown layer still count.
		BlockPos offset = worldPos.subtract(origin);
		BlockPos w = worldSize();
		if (offset.getX() < 0 || offset.getY() < 0 || offset.getZ() < 0
				|| offset.getX() >= w.getX() || offset.getY() >= w.getY() || offset.getZ() >= w.getZ()) {
			return null;
		}
		BlockPos local = fromWorldLocal(w, offset, rotation);
		return data.blocks.get(local);
	}

	/** Rotates a local offset inside the source size around the corner. */
	private static BlockPos toWorldLocal(BlockPos s, BlockPos l, int rot) {
		return switch (Math.floorMod(rot, 4)) {
			case 1 -> new BlockPos(s.getZ() - 1 - l.getZ(), l.getY(), l.getX());
			case 2 -> new BlockPos(s.getX() - 1 - l.getX(), l.getY(), s.getZ() - 1 - l.getZ());
			case 3 -> new BlockPos(l.getZ(), l.getY(), s.getX() - 1 - l.getX());
			default -> l;
		};
	}

	/** Inverse of {@link #toWorldLocal} given the rotated bounding size. */
	private static BlockPos fromWorldLocal(BlockPos w, BlockPos l, int rot) {
		// floorMod also accepts negative rotations. Rotation 2 is a half turn: in a 3x1x2 box
		// offset (0,0,0) maps to local (2,0,1).
		return switch (Math.floorMod(rot, 4)) {
			case 1 -> new BlockPos(l.getZ(), l.getY(), w.getX() - 1 - l.getX());
			case 2 -> new BlockPos(w.getX() - 1 - l.getX(), l.getY(), w.getZ() - 1 - l.getZ());
			case 3 -> new BlockPos(w.getZ() - 1 - l.getZ(), l.getY(), l.getX());
			default -> l;
		};
	}
}
