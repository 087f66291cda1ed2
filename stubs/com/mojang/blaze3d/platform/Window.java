// Stand-in for Minecraft (stubs/): the game window, reduced to the keys held on it.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public final class Window {
	/** GLFW codes of the keys held down now. */
	public final Set<Integer> keysDown = new HashSet<>();
}
