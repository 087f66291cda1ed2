// Stand-in for Fabric Loader (stubs/): the config folder under the game's folder.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/** config/ in the game's folder: the system property standin.gameDir, else run/. */
	public Path getConfigDir() {
		try {
			return Files.createDirectories(Path.of(System.getProperty("standin.gameDir", "run"), "config"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
