package io.cysalia.client;

import com.mojang.blaze3d.platform.InputConstants;

import io.cysalia.HoloBuilder;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

/** Keybindings (all rebindable in the controls menu, all in our own category). */
public final class HoloKeybinds {

	/**
	 * One category, so all these mappings are grouped together in the controls menu.
	 */
	private static final KeyMapping.Category CATEGORY =
			KeyMapping.Category.register(Identifier.fromNamespaceAndPath(HoloBuilder.MOD_ID, "holobuilder"));

	/**
	 * Each put registers its mapping as the class initializes. The ids are translation keys.
	 */
	public static final KeyMapping SELECT = put("key.cysalia.select", GLFW.GLFW_KEY_B);
	public static final KeyMapping COPY = put("key.cysalia.copy", GLFW.GLFW_KEY_C);
	public static final KeyMapping PASTE = put("key.cysalia.paste", GLFW.GLFW_KEY_V);
	public static final KeyMapping ROTATE = put("key.cysalia.rotate", GLFW.GLFW_KEY_R);
	public static final KeyMapping LAYER_UP = put("key.cysalia.layerUp", GLFW.GLFW_KEY_LEFT_BRACKET); // [
	public static final KeyMapping LAYER_DOWN = put("key.cysalia.layerDown", GLFW.GLFW_KEY_RIGHT_BRACKET); // ]
	public static final KeyMapping COMMIT = put("key.cysalia.commit", GLFW.GLFW_KEY_ENTER);
	public static final KeyMapping REMOVE = put("key.cysalia.remove", GLFW.GLFW_KEY_DELETE);
	public static final KeyMapping TOGGLE_LOCK = put("key.cysalia.lock", GLFW.GLFW_KEY_J);
	public static final KeyMapping TOGGLE_RENDER = put("key.cysalia.render", GLFW.GLFW_KEY_K);

	// Fine-adjust the placed hologram (arrow keys relative to the player's
	// facing + PageUp/PageDown for vertical) without re-aiming at a
	// different block.
	public static final KeyMapping NUDGE_LEFT = put("key.cysalia.nudgeLeft", GLFW.GLFW_KEY_LEFT);
	public static final KeyMapping NUDGE_RIGHT = put("key.cysalia.nudgeRight", GLFW.GLFW_KEY_RIGHT);
	// Named after their screen direction (up = away from the player).
	public static final KeyMapping NUDGE_UP = put("key.cysalia.nudgeBack", GLFW.GLFW_KEY_UP);     // [↑]  away from the player
	public static final KeyMapping NUDGE_DOWN = put("key.cysalia.nudgeFront", GLFW.GLFW_KEY_DOWN); // [↓]  toward the player
	/**
	 * The controller also polls PgUp/PgDn and =/- directly, so those keys keep working after these
	 * two are rebound.
	 */
	public static final KeyMapping NUDGE_RAISE = put("key.cysalia.nudgeUp", GLFW.GLFW_KEY_PAGE_UP);   // [PgUp]
	public static final KeyMapping NUDGE_LOWER = put("key.cysalia.nudgeDown", GLFW.GLFW_KEY_PAGE_DOWN); // [PgDn]

	/**
	 * Acts only with Ctrl held, so a bare Esc is left to the game.
	 */
	public static final KeyMapping CANCEL = put("key.cysalia.cancel", GLFW.GLFW_KEY_ESCAPE);

	// Cycle to the next hologram when several are placed.
	public static final KeyMapping NEXT = put("key.cysalia.next", GLFW.GLFW_KEY_N);

	private HoloKeybinds() {
	}

	/**
	 * Called first in client init so the mappings exist before the first tick reads them.
	 */
	public static void init() {
		// Referencing the constants registers them; nothing else to do.
	}

	/**
	 * KEYSYM means the codes are GLFW keyboard keys, not scancodes or mouse buttons.
	 */
	private static KeyMapping put(String id, int key) {
		return KeyMappingHelper.registerKeyMapping(
				new KeyMapping(id, InputConstants.Type.KEYSYM, key, CATEGORY));
	}
}
