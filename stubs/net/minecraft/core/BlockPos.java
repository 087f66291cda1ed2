// Stand-in for Minecraft (stubs/): a block position, equal by value.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {

	/**
	 * Always a new position, even for a zero offset, where Minecraft's BlockPos returns itself.
	 */
	public BlockPos offset(int x, int y, int z) {
		return new BlockPos(getX + x, getY + y, getZ + z);
	}

	public BlockPos subtract(BlockPos other) {
		return offset(-other.getX, -other.getY, -other.getZ);
	}

	public BlockPos relative(Direction direction) {
		return offset(direction.getStepX(), direction.getStepY(), direction.getStepZ());
	}

	public BlockPos above(int distance) {
		return offset(0, distance, 0);
	}
}
