// Stand-in for Minecraft (stubs/): key types, keys, and the keys held on the window.
package com.mojang.blaze3d.platform;

public final class InputConstants {

	public static boolean isKeyDown(Window window, int key) {
		return window.keysDown.contains(key);
	}

	public enum Type {
		KEYSYM
	}

	public record Key(Type type, int getValue) {
	}
}
