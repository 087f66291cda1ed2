// Stand-in for Minecraft (stubs/): GUI drawing that records each text it is given.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public final class GuiGraphicsExtractor {
	private final int width;
	private final int height;
	/** The texts drawn, in drawing order. */
	public final List<String> texts = new ArrayList<>();

	public GuiGraphicsExtractor(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int guiWidth() {
		return width;
	}

	public int guiHeight() {
		return height;
	}

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		texts.add(text);
	}

	public void fill(int x0, int y0, int x1, int y1, int color) {
	}

	public void outline(int x, int y, int width, int height, int color) {
	}
}
