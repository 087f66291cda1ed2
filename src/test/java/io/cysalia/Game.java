package io.cysalia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.Launcher;

/**
 * Plays a script (one launcher action a line) through the stand-in game, as the README's start
 * command does: in a new JVM with its own game folder under target/, or in this JVM.
 */
final class Game {

	/** Stone, dirt and sand in a 2x2x1 box at 0,64,0, copied with B at both corners. */
	static final String COPY = """
			block 0 64 0 stone 707070
			block 1 64 0 dirt 976d4d
			block 0 65 0 sand f7e9a3
			aim 0 64 0 up
			key B
			tick
			aim 1 65 0 up
			key B
			tick
			""";
	static final String PASTE = """
			down LEFT_CONTROL
			key V
			tick
			up LEFT_CONTROL
			""";

	private Game() {
	}

	static List<String> play(String script) throws Exception {
		return play(Files.createTempDirectory(Path.of("target"), "game"), script);
	}

	static List<String> play(Path gameDir, String script) throws Exception {
		Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "-Dstandin.gameDir=" + gameDir, "standin.Launcher")
				.redirectErrorStream(true).start();
		try (OutputStream in = game.getOutputStream()) {
			in.write(script.getBytes(StandardCharsets.UTF_8));
		}
		List<String> out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
		assertEquals(0, game.waitFor(), out::toString);
		return out;
	}

	/** The same in this JVM, where Launcher.start() has run. */
	static List<String> playHere(String script) throws Exception {
		List<String> out = new ArrayList<>();
		for (String line : script.split("\n")) {
			out.addAll(Launcher.run(line));
		}
		return out;
	}

	/** The position of each hologram block drawn (its level line up to the hologram tint). */
	static List<String> positions(List<String> out) {
		return lines(out, "level: ").stream().map(l -> l.substring(0, l.indexOf(" 205"))).toList();
	}

	/** The lines that start with the prefix, without it. */
	static List<String> lines(List<String> out, String prefix) {
		return out.stream().filter(l -> l.startsWith(prefix)).map(l -> l.substring(prefix.length())).toList();
	}
}
