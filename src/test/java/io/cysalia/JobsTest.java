/*
 * Each test plays a script in a new JVM, most of them after the shared copy and paste, and checks
 * the overlay messages, the drawn level lines and the HUD lines. Together they cover turning,
 * layers, fixing, removing and moving holograms, the on/off toggles and their settings file, and
 * the Smart Lock hints.
 */
package io.cysalia;

import static io.cysalia.Game.COPY;
import static io.cysalia.Game.PASTE;
import static io.cysalia.Game.lines;
import static io.cysalia.Game.play;
import static io.cysalia.Game.positions;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

/** The jobs after copy and paste, each played from the start. COPY's blocks are stone, dirt and sand. */
class JobsTest {

	private static List<String> overlays(List<String> out, String... words) {
		// Only overlay messages that start with one of the given words are kept, so other messages
		// in the run don't shift the expected list.
		return lines(out, "overlay: GhostPlan: ").stream().filter(l -> List.of(words).stream().anyMatch(l::startsWith)).toList();
	}

	@Test
	void rKeyTurnsAndBracketsChangeTheDrawnLayerWithinTheCopysHeight() throws Exception {
		List<String> out = play(COPY + PASTE + """
				aim
				key R
				tick
				key LEFT_BRACKET
				tick
				key RIGHT_BRACKET
				tick
				key RIGHT_BRACKET
				tick
				frame
				""");
		// The layer starts at 2/2. [ leaves it at 2/2, and each ] goes down until it stops at 1/2.
		assertEquals(List.of("поворот 90°", "слой 2/2", "слой 1/2", "слой 1/2"), overlays(out, "поворот", "слой"));
		// At layer 1 with a 90° turn, only the bottom row is drawn: stone and dirt, local x 0 and
		// 1, now run along z from 1,66,0.
		assertEquals(List.of("1 66 0 205 215 225 178", "1 66 1 205 215 225 178"), lines(out, "level: "));
	}

	@Test
	void enterFixesDeleteRemovesAndNextWraps() throws Exception {
		List<String> out = play(COPY + PASTE + "aim 10 64 10 up\n" + PASTE + "aim 20 64 20 up\n" + PASTE + """
				aim
				key ENTER
				tick
				key UP
				tick
				key N
				tick
				key DELETE
				tick
				frame
				key N
				tick
				""");
		// N wraps from the third hologram to the first. Delete then removes that one, pasted on
		// top of 1,65,0, so only the other two are drawn.
		assertEquals(List.of("голограмма зафиксирована (стрелки — сдвиг)", "активна схема 1/3", "голограмма удалена",
				"активна схема 1/2"), overlays(out, "голограмма з", "активна", "голограмма у"));
		assertEquals(List.of("10 65 10", "11 65 10", "10 66 10", "20 65 20", "21 65 20", "20 66 20"),
				positions(out));
		assertEquals(List.of("GhostPlan · схем: 2"), lines(out, "hud: "));
	}

	@Test
	void arrowsFollowTheFacingAndHeldKeysRaiseOrLowerEachTick() throws Exception {
		List<String> out = play(COPY + "aim\nat 0.5 64 0.5\n" + PASTE + """
				frame
				key UP
				tick
				frame
				key RIGHT
				tick
				frame
				look 90
				key UP
				tick
				frame
				key RIGHT
				tick
				frame
				down PAGE_UP
				tick 3
				up PAGE_UP
				tick
				frame
				down EQUAL
				tick 2
				up EQUAL
				frame
				down MINUS
				tick
				up MINUS
				key PAGE_DOWN
				tick
				frame
				""");
		List<String> drawn = positions(out);
		// Stone is the first of the three blocks drawn in each frame. Facing yaw 0, Up moves +z
		// and Right moves −x; at yaw 90, Up moves −x and Right moves −z. PageUp held three ticks
		// adds 3 and Equal held two adds 2, then a held Minus and a pressed PageDown take 1 each.
		assertEquals(List.of("0 66 0", "0 66 1", "-1 66 1", "-2 66 1", "-2 66 0", "-2 69 0", "-2 71 0", "-2 69 0"),
				IntStream.range(0, drawn.size() / 3).mapToObj(i -> drawn.get(3 * i)).toList());
	}

	@Test
	void ctrlEscClearsEverythingAndClosesTheScreen() throws Exception {
		List<String> out = play(COPY + PASTE + "screen open\ndown LEFT_CONTROL\nkey ESCAPE\ntick\nup LEFT_CONTROL\nkey J\ntick\nframe");
		assertEquals(List.of("overlay: GhostPlan: выделение и голограмма убраны", "overlay: GhostPlan: Smart Lock OFF"),
				out.subList(out.size() - 2, out.size()));
	}

	@Test
	void keysPressedWithoutTheirModifierAreDroppedNotKeptForLater() throws Exception {
		List<String> out = play(COPY + PASTE + "key ESCAPE\nkey C\nkey V\ndown LEFT_SHIFT\nkey B\ntick\nup LEFT_SHIFT\n"
				+ "down LEFT_CONTROL\ntick\nup LEFT_CONTROL\ntick");
		List<String> shown = lines(out, "overlay: GhostPlan: ");
		// These are the three copy messages plus the paste message. Esc, C, V and B pressed
		// without their modifiers add nothing, even when Ctrl is held later.
		assertTrue(shown.size() == 4 && shown.get(3).startsWith("голограмма вставлена"), shown::toString);
	}

	@Test
	void togglesAreSavedAndRenderingOffDrawsNothing() throws Exception {
		Path dir = Files.createTempDirectory(Path.of("target"), "game");
		List<String> out = play(dir, "key J\ntick\nkey K\ntick\n" + COPY + PASTE + "frame");
		assertEquals(List.of("Smart Lock OFF", "рендер OFF"), overlays(out, "Smart", "рендер"));
		assertEquals(List.of(), lines(out, "level: "));
		String settings = Files.readString(dir.resolve("config/cysalia.properties"));
		assertTrue(settings.contains("lock=false") && settings.contains("render=false"), settings);
	}

	@Test
	void settingsAreReadAtStartAndABadAlphaPutsAllBack() throws Exception {
		Path dir = Files.createTempDirectory(Path.of("target"), "game");
		Path settings = Files.createDirectories(dir.resolve("config")).resolve("cysalia.properties");
		String script = COPY + PASTE + "aim\nframe";
		Files.writeString(settings, "alpha=0.9\nlock=false\nrender=true\n");
		List<String> out = play(dir, script);
		// The last field of a level line follows alpha: 229 with alpha=0.9, and 178 in the second
		// run. With lock=false, Lock ON drops out of the HUD line.
		assertTrue(lines(out, "level: ").get(0).endsWith(" 229") && out.contains("hud: GhostPlan · слой 2/2 · пов 0°"), out::toString);
		Files.writeString(settings, "alpha=abc\nlock=false\nrender=false\n");
		out = play(dir, script);
		// alpha=abc also puts lock and render back: Lock ON shows again, and blocks are still
		// drawn although render=false.
		assertTrue(lines(out, "level: ").get(0).endsWith(" 178") && out.contains("hud: GhostPlan · слой 2/2 · пов 0° · Lock ON"), out::toString);
	}

	@Test
	void smartLockHintsUnderTheCrosshairAndOnClicksWithoutCancellingThem() throws Exception {
		List<String> out = play(COPY + "aim 10 63 10 up\n" + PASTE + """
				hold stone
				tick
				frame
				use
				aim 11 63 10 up
				tick
				frame
				use
				use
				key RIGHT_BRACKET
				tick
				frame
				aim 10 64 10 up
				hold dirt
				attack
				frame
				""");
		assertEquals(List.of("сюда нужен блок «block.minecraft.dirt», а не «block.minecraft.stone»"), overlays(out, "сюда"));
		// Lines without the hologram tint are the hint. It is white where the held stone fits
		// 10,64,10, and red where 11,64,10 needs dirt or where dirt is held at the stone's place.
		assertEquals(List.of("10 64 10 255 255 255 200", "11 64 10 255 80 80 200", "11 64 10 255 80 80 200", "10 64 10 255 80 80 200"),
				lines(out, "level: ").stream().filter(l -> !l.contains(" 205 ")).toList());
		// The first use placed stone where it belongs, the attack broke it again.
		List<String> hud = lines(out, "hud: ");
		// At one point the HUD lists dirt still to place and stone ticked off. Its last four lines
		// list both as missing again.
		assertTrue(Collections.indexOfSubList(hud, List.of("1x", "block.minecraft.dirt", "✓", "block.minecraft.stone")) > 0
				&& hud.subList(hud.size() - 4, hud.size()).equals(List.of("1x", "block.minecraft.stone", "1x", "block.minecraft.dirt")), hud::toString);
	}

	@Test
	void smartLockOffGivesNoHint() throws Exception {
		List<String> out = play("key J\ntick\n" + COPY + "aim 10 63 10 up\n" + PASTE + "hold dirt\ntick\nuse\nattack\nframe");
		assertEquals(List.of(), overlays(out, "сюда"));
		assertTrue(lines(out, "level: ").stream().allMatch(l -> l.contains(" 205 ")), out::toString);
	}

	@Test
	void hudShowsThePromptTheActiveHologramAndTheLayersBlocksStillToPlace() throws Exception {
		List<String> out = play("""
				block 0 64 0 polished_blackstone_brick_wall
				block 1 64 0 dirt
				block 2 64 0 stone
				block 3 64 0 stone
				aim 0 64 0 up
				key B
				tick
				frame
				aim 3 64 0 up
				key B
				tick
				aim
				at 0 63 5
				""" + PASTE + """
				block 1 65 5 dirt
				frame
				block 0 65 5 polished_blackstone_brick_wall
				block 2 65 5 stone
				block 3 65 5 stone
				key ENTER
				tick
				frame
				""");
		// Before the second corner, the HUD shows the selection. After the paste, it lists what
		// layer 1 still lacks, stone twice before the shortened wall id, with the placed dirt
		// ticked. After everything is placed and Enter is pressed, it reports the layer done.
		assertEquals(List.of("GhostPlan · выделение 0,64,0 · Ctrl+C — копировать",
				"GhostPlan · слой 1/1 · пов 0° · Lock ON", "Ctrl+колесо поворот · Shift+колесо слой · стрелки сдвиг · PgUp/PgDn высота",
				"Блоки · слой 1/1", "2x", "block.minecraft.stone", "1x", "block.minecraft.polished…", "✓", "block.minecraft.dirt",
				"GhostPlan · слой 1/1 · пов 0° · Lock ON", "Слой [ ] · сдвиг: стрелки", "Блоки · слой 1/1", "Слой готов ✓"),
				lines(out, "hud: "));

		StringBuilder wide = new StringBuilder();
		for (int x = 0; x < 25; x++) {
			wide.append("block ").append(x).append(" 64 0 b").append(x).append('\n');
		}
		out = play(wide + "aim 0 64 0 up\nkey B\ntick\naim 24 64 0 up\nkey B\ntick\n" + PASTE + "frame");
		assertEquals("hud: + ещё 1", out.get(out.size() - 1));
		// There are three header lines, then 24 ids with their counts at two lines each, then one
		// line for the 25th id left over: 52 lines.
		assertEquals(3 + 2 * 24 + 1, lines(out, "hud: ").size());
	}
}
