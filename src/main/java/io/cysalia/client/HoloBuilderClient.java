/*
 * Wires the client at startup: registers the keybindings, initializes the shared controller
 * singleton, runs the controller at the end of every client tick, draws holograms before gizmos
 * each frame and adds a HUD layer.
 */
package io.cysalia.client;

import io.cysalia.HoloBuilder;
import io.cysalia.client.render.HoloHud;
import io.cysalia.client.render.HologramRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.resources.Identifier;

public final class HoloBuilderClient implements ClientModInitializer {

	private final HoloController controller = HoloController.INSTANCE;
	private final HologramRenderer renderer = new HologramRenderer();
	private final HoloHud hud = new HoloHud();

	@Override
	public void onInitializeClient() {
		// The method is empty, but calling it loads the class, which registers every static key
		// mapping before the tick handler reads them.
		HoloKeybinds.init();
		// Loads config and the saved clipboard, then registers the block use and attack callbacks.
		controller.init();

		ClientTickEvents.END_CLIENT_TICK
				.register(controller::tick);
		LevelRenderEvents.BEFORE_GIZMOS.register(renderer::draw);

		// Own HUD layer, drawn after the boss bars.
		HudElementRegistry.attachElementAfter(
				VanillaHudElements.BOSS_BAR,
				Identifier.fromNamespaceAndPath(HoloBuilder.MOD_ID, "hud"),
				(g, delta) -> hud.render(g, delta));
	}
}
