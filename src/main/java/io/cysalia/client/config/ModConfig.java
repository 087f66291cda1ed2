/*
 * Keeps three client settings (hologram opacity, a lock flag and a render flag) in a properties
 * file in the Fabric config directory. Call load() before reading the fields. If the file is
 * missing, load() writes the current values out. Otherwise it reads each key with a default, and
 * any failure restores all defaults. save() writes the fields as they stand and ignores write
 * errors.
 */
package io.cysalia.client.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public final class ModConfig {
	private final Path path = FabricLoader.getInstance().getConfigDir().resolve("cysalia.properties");
	private static final String KEY_ALPHA = "alpha", KEY_LOCK = "lock", KEY_RENDER = "render";

	/**
	 * Not range-checked here; HologramRenderer raises it to at least 0.55 and caps it at 1 when
	 * drawing.
	 */
	public float alpha = 0.7f;
	public boolean lockEnabled = true;
	public boolean renderEnabled = true;

	public void load() {
		if (!Files.exists(path)) {
			save();
			return;
		}
		Properties p = new Properties();
		try (InputStream in = Files.newInputStream(path)) {
			p.load(in);
			alpha = Float.parseFloat(p.getProperty(KEY_ALPHA, "0.7"));
			lockEnabled = Boolean.parseBoolean(p.getProperty(KEY_LOCK, "true"));
			renderEnabled = Boolean.parseBoolean(p.getProperty(KEY_RENDER, "true"));
		} catch (Exception e) {
			// Only an I/O error or a non-numeric alpha can throw here, and it also discards any
			// values already read, so the three settings always stay consistent.
			reset();
		}
	}

	public void save() {
		Properties p = new Properties();
		p.setProperty(KEY_ALPHA, String.valueOf(alpha));
		p.setProperty(KEY_LOCK, String.valueOf(lockEnabled));
		p.setProperty(KEY_RENDER, String.valueOf(renderEnabled));
		try (OutputStream out = Files.newOutputStream(path)) {
			p.store(out, "HoloBuilder config");
		} catch (IOException ignored) {
		}
	}

	private void reset() {
		alpha = 0.7f;
		lockEnabled = true;
		renderEnabled = true;
	}
}
