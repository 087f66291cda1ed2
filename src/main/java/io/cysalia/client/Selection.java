package io.cysalia.client;

import net.minecraft.core.BlockPos;

/**
 * The two corners of the box to copy, set in either order.
 */
public final class Selection {

	public BlockPos first;
	public BlockPos second;

	public boolean hasFirst() {
		return first != null;
	}

	public boolean hasSecond() {
		return second != null;
	}

	public boolean isComplete() {
		return first != null && second != null;
	}

	public void clear() {
		first = null;
		second = null;
	}

	/**
	 * The first corner while it stands alone ("1,64,-3"), the box's size once both are set
	 * ("4x2x3").
	 */
	public String toShortString() {
		if (second == null) {
			return first.getX() + "," + first.getY() + "," + first.getZ();
		}
		BlockPos size = size();
		return size.getX() + "x" + size.getY() + "x" + size.getZ();
	}

	/**
	 * The box's size in blocks along each axis; both corners must be set.
	 */
	public BlockPos size() {
		return new BlockPos(Math.abs(first.getX() - second.getX()) + 1, Math.abs(first.getY() - second.getY()) + 1,
				Math.abs(first.getZ() - second.getZ()) + 1);
	}
}
