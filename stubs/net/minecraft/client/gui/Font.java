// Stand-in for Minecraft (stubs/): a fixed-width font, 6 px a character, 9 px a line.
package net.minecraft.client.gui;

public final class Font {
	public final int lineHeight = 9;

	public int width(String text) {
		return 6 * text.codePointCount(0, text.length());
	}

	public String plainSubstrByWidth(String text, int width) {
		return text.substring(0, Math.min(text.length(), Math.max(0, width / 6)));
	}
}
