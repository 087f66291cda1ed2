// Stand-in for Minecraft (stubs/): a key mapping counts its key's presses until they are consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class KeyMapping {
	/** The mappings in the game's options, which key presses reach. */
	public static final List<KeyMapping> ALL = new ArrayList<>();

	private final String name;
	private final InputConstants.Key key;
	private final Category category;
	private int clickCount;

	public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
		this.name = name;
		this.key = new InputConstants.Key(type, keyCode);
		this.category = category;
	}

	/** A press of a keyboard key adds one click to each mapping bound to it. */
	public static void click(int keyCode) {
		for (KeyMapping m : ALL) {
			if (m.key.getValue() == keyCode) {
				m.clickCount++;
			}
		}
	}

	public boolean consumeClick() {
		if (clickCount == 0) {
			return false;
		}
		clickCount--;
		return true;
	}

	public String getName() {
		return name;
	}

	public Category getCategory() {
		return category;
	}

	public InputConstants.Key getDefaultKey() {
		return key;
	}

	public record Category(Identifier id) {
		public static Category register(Identifier id) {
			return new Category(id);
		}
	}
}
