// Stand-in for Fabric API (stubs/): the HUD layers in drawing order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
	/** The game's own layers draw nothing here. */
	public static final List<Map.Entry<Identifier, HudElement>> LAYERS =
			new ArrayList<>(List.of(Map.entry(VanillaHudElements.BOSS_BAR, (g, delta) -> {})));

	public static void attachElementAfter(Identifier after, Identifier id, HudElement element) {
		int i = LAYERS.stream().map(Map.Entry::getKey).toList().indexOf(after);
		if (i < 0) {
			throw new IllegalArgumentException("no HUD layer " + after);
		}
		LAYERS.add(i + 1, Map.entry(id, element));
	}
}
