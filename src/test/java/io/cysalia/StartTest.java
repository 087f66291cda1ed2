/*
 * Runs the entrypoint in this JVM after deleting the settings file, then checks the key mappings,
 * their translations, the written settings and the tick hook.
 */
package io.cysalia;

import static io.cysalia.Game.playHere;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

import standin.Launcher;

class StartTest {

	@Test
	void entrypointRegistersNamedMappingsWritesSettingsAndHooksTheTick() throws Exception {
		Path settings = FabricLoader.getInstance().getConfigDir().resolve("cysalia.properties");
		Files.deleteIfExists(settings);
		Launcher.start();

		assertEquals(18, KeyMapping.ALL.size());
		JsonObject lang = JsonParser.parseReader(new InputStreamReader(
				getClass().getResourceAsStream("/assets/cysalia/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		assertTrue(lang.has("key.category.cysalia.holobuilder"));
		for (KeyMapping mapping : KeyMapping.ALL) {
			assertEquals(Identifier.fromNamespaceAndPath("cysalia", "holobuilder"), mapping.getCategory().id());
			// Every mapping must use the cysalia:holobuilder category and have its name in
			// en_us.json, next to the category's own key.
			assertTrue(lang.has(mapping.getName()), mapping.getName());
		}
		assertTrue(Files.exists(settings));
		// A J press handled on the next tick shows the tick hook is in place. Smart Lock starts
		// on, so J turns it off.
		assertEquals(List.of("overlay: GhostPlan: Smart Lock OFF"), playHere("key J\ntick"));
	}
}
