// Stand-in for Minecraft (stubs/): a seeded random source (the cube model draws nothing from it).
package net.minecraft.util;

public final class RandomSource {

	public static RandomSource create(long seed) {
		return new RandomSource();
	}
}
