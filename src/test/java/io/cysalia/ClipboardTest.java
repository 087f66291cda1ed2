/*
 * Runs each script in a new JVM with its own game folder and checks the corner, copy and paste
 * messages, where a paste lands, and the clipboard file that outlives a restart.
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
import java.util.List;

import org.junit.jupiter.api.Test;

class ClipboardTest {

	@Test
	void secondCornerCopiesTheBoxsBlocksWithColoursWhicheverCornerComesFirst() throws Exception {
		Path dir = Files.createTempDirectory(Path.of("target"), "game");
		List<String> out = play(dir, """
				block 0 64 0 stone 707070
				block 2 65 1 dirt 976d4d
				block 3 64 0 sand f7e9a3
				block 1 66 1 glass ffffff
				aim 2 65 1 up
				key B
				tick
				aim 0 64 0 up
				key B
				tick
				""");
		// Corners 2,65,1 and 0,64,0 span 3x2x2 from 0,64,0, so sand at x 3 and glass at y 66 fall
		// outside and only 2 blocks are copied.
		assertEquals(List.of("GhostPlan: угол 1 → 2,65,1. Ставь угол 2 (B) или Ctrl+C",
				"GhostPlan: скопировано блоков: 2 (3x2x2)", "GhostPlan: выделено 3x2x2, Ctrl+V — вставить"), lines(out, "overlay: "));
		// Positions are local to the minimum corner and listed y, then z, then x: stone 0 0 0
		// comes before dirt 2 1 1.
		assertEquals(List.of("3 2 2", "0 0 0 minecraft:stone 707070", "2 1 1 minecraft:dirt 976d4d"),
				Files.readAllLines(dir.resolve("config/cysalia-clipboard.txt")));
	}

	@Test
	void pasteGoesNextToTheAimedFaceOrTwoBlocksAboveThePlayerAndIsAdjusted() throws Exception {
		List<String> out = play(COPY + "aim 10 64 10 east\n" + PASTE + "aim\nat 20.5 70 -3.5\n" + PASTE + "frame");
		// The east face of 10,64,10 puts the copy's corner at 11,64,10, and the player at
		// 20.5,70,-3.5 puts it at 20,72,-4, two blocks above the floored position.
		assertEquals(List.of("11 64 10", "12 64 10", "11 65 10", "20 72 -4", "21 72 -4", "20 73 -4"),
				positions(out));
		assertTrue(out.contains("hud: Ctrl+колесо поворот · Shift+колесо слой · стрелки сдвиг · PgUp/PgDn высота"), out::toString);
	}

	@Test
	void cornerCopyAndPasteSayWhatIsMissing() throws Exception {
		assertEquals(List.of("overlay: GhostPlan: целься в блок, чтобы поставить угол",
				"overlay: GhostPlan: угол 1 → 0,64,0. Ставь угол 2 (B) или Ctrl+C",
				"overlay: GhostPlan: сначала выдели два угла (клавиша B)",
				"overlay: GhostPlan: буфер пуст — сначала Ctrl+C"),
				play("key B\ntick\naim 0 64 0 up\nkey B\ntick\ndown LEFT_CONTROL\nkey C\ntick\nkey V\ntick"));
	}

	@Test
	void theClipboardIsKeptAcrossARestartUnlessItsFileIsUnreadable() throws Exception {
		Path dir = Files.createTempDirectory(Path.of("target"), "game");
		play(dir, COPY);
		assertEquals(List.of("5 65 5 205 215 225 178", "6 65 5 205 215 225 178", "5 66 5 205 215 225 178"),
				lines(play(dir, "aim\nat 5 63 5\n" + PASTE + "frame"), "level: "));
		// A size line with only two numbers makes loading fail, so the restarted game acts as if
		// nothing was copied.
		Files.writeString(dir.resolve("config/cysalia-clipboard.txt"), "2 2\n");
		assertEquals(List.of("overlay: GhostPlan: буфер пуст — сначала Ctrl+C"), play(dir, PASTE));
	}
}
