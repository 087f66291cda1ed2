package io.cysalia.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Copied blocks, by their position relative to the box's minimum corner. Kept in a plain file
 * beside the config: a line "W H D", then a line "x y z block-id rrggbb" for each block.
 */
public final class Clipboard {

	/** Size of the copied box; null while nothing is copied. */
	public BlockPos size;
	/** The box's non-air blocks by local position. */
	public final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
	/** Each block's colour (RGB) by local position. */
	public final Map<BlockPos, Integer> colors = new HashMap<>();

	public boolean isEmpty() {
		return size == null || blocks.isEmpty();
	}

	/**
	 * Copies every non-air block of the box spanned by the two corners, in whichever order they
	 * were set, with its map colour.
	 */
	public static Clipboard capture(Level level, Selection selection) {
		BlockPos a = selection.first;
		BlockPos b = selection.second;
		BlockPos min = new BlockPos(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()));
		Clipboard c = new Clipboard();
		c.size = selection.size();
		for (int y = 0; y < c.size.getY(); y++) {
			for (int z = 0; z < c.size.getZ(); z++) {
				for (int x = 0; x < c.size.getX(); x++) {
					BlockPos pos = min.offset(x, y, z);
					BlockState state = level.getBlockState(pos);
					if (!state.isAir()) {
						BlockPos local = new BlockPos(x, y, z);
						c.blocks.put(local, state);
						c.colors.put(local, state.getMapColor(level, pos).col);
					}
				}
			}
		}
		return c;
	}

	/**
	 * Write failures are ignored, as for the config; the clipboard in memory stays in use.
	 */
	public void save() {
		StringBuilder out = new StringBuilder(size.getX() + " " + size.getY() + " " + size.getZ() + "\n");
		for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
			BlockPos p = e.getKey();
			out.append(p.getX()).append(' ').append(p.getY()).append(' ').append(p.getZ()).append(' ')
					.append(BuiltInRegistries.BLOCK.getKey(e.getValue().getBlock())).append(' ')
					.append(Integer.toHexString(colors.getOrDefault(p, 0xFFFFFF))).append('\n');
		}
		try {
			Files.writeString(path(), out);
		} catch (IOException ignored) {
		}
	}

	/**
	 * The saved clipboard, or null when there is none or it can't be read. Blocks come back as
	 * their default state.
	 */
	public static Clipboard load() {
		try {
			List<String> lines = Files.readAllLines(path());
			Clipboard c = new Clipboard();
			String[] s = lines.get(0).split(" ");
			c.size = new BlockPos(Integer.parseInt(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]));
			for (String line : lines.subList(1, lines.size())) {
				String[] w = line.split(" ");
				BlockPos p = new BlockPos(Integer.parseInt(w[0]), Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				c.blocks.put(p, BuiltInRegistries.BLOCK.getValue(Identifier.parse(w[3])).defaultBlockState());
				c.colors.put(p, Integer.parseInt(w[4], 16));
			}
			return c;
		} catch (Exception e) {
			return null;
		}
	}

	private static Path path() {
		return FabricLoader.getInstance().getConfigDir().resolve("cysalia-clipboard.txt");
	}
}
