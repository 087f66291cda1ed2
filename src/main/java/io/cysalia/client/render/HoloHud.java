/*
 * Draws the on-screen overlay for the hologram tool from HoloController's shared state. render()
 * chooses one of three modes: a selection hint (a corner is set and no holograms exist), a count
 * of holograms (none is active), or a status line for the active hologram. With an active hologram
 * it also draws a right-hand panel. That panel compares each schematic block in the current layer
 * with the world block at its mapped position and lists, per block state, how many are still
 * missing. It sorts the rows and sizes the panel to its text and to the screen height.
 */
package io.cysalia.client.render;

import io.cysalia.client.HoloController;
import io.cysalia.client.Hologram;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

public final class HoloHud {
	// Компактная правая панель — не закрывает центр экрана
	private static final int PANEL_RIGHT = 8;
	private static final int PANEL_TOP = 8;
	private static final int PANEL_PAD_X = 6;
	private static final int PANEL_PAD_Y = 4;
	/**
	 * Hard row cap that applies even when the screen is tall enough for more.
	 */
	private static final int MAX_ROWS = 48;
	/**
	 * Also sets the name truncation width: 200 - 48 = 152 pixels.
	 */
	private static final int MAX_PANEL_W = 200;

	public void render(GuiGraphicsExtractor g, DeltaTracker delta) {
		HoloController c = HoloController.INSTANCE;
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null) return;

		int y = PANEL_TOP;
		if (c.selection.hasFirst() && c.holograms.isEmpty()) {
			g.text(mc.font, "GhostPlan · выделение " + c.selection.toShortString() + " · Ctrl+C — копировать", PANEL_PAD_X, y, 0xFFFFFFFF, true);
			return;
		}
		Hologram a = c.active;
		if (a == null) {
			if (!c.holograms.isEmpty()) {
				g.text(mc.font, "GhostPlan · схем: " + c.holograms.size(), PANEL_PAD_X, y, 0xFFFFFFFF, true);
			}
			return;
		}
		String lock = c.config.lockEnabled ? " · Lock ON" : "";
		// The layer is shown 1-based against the schematic height, and rotation is stored in
		// quarter turns, so rotation 3 shows 270°.
		g.text(mc.font, "GhostPlan · слой " + (a.layer + 1) + "/" + a.data.size.getY() + " · пов " + (a.rotation * 90) + "°" + lock, PANEL_PAD_X, y, 0xFFAADDFF, true);
		if (a.adjust) {
			g.text(mc.font, "Ctrl+колесо поворот · Shift+колесо слой · стрелки сдвиг · PgUp/PgDn высота", PANEL_PAD_X, y + 12, 0x88FFFFFF, true);
		} else {
			g.text(mc.font, "Слой [ ] · сдвиг: стрелки", PANEL_PAD_X, y + 12, 0x66FFFFFF, true);
		}
		renderBlockList(g, mc, a);
	}

	/** Список блоков текущего слоя: сколько каждого ещё осталось поставить. */
	private void renderBlockList(GuiGraphicsExtractor g, Minecraft mc, Hologram a) {
		if (mc.level == null) return;

		// Single-element int arrays act as mutable counters, so counting needs no re-put.
		// Insertion order keeps first-seen states together, and the stable sort preserves that
		// order for ties.
		Map<BlockState, int[]> req = new LinkedHashMap<>();
		Map<BlockState, int[]> placed = new LinkedHashMap<>();
		Map<BlockState, Integer> cols = new LinkedHashMap<>();
		boolean anyPos = false;
		for (Map.Entry<BlockPos, BlockState> e : a.data.blocks.entrySet()) {
			if (e.getKey().getY() != a.layer) continue;
			anyPos = true;
			BlockState state = e.getValue();
			req.computeIfAbsent(state, s -> new int[1])[0]++;
			// The colour comes from the first position seen for each state, with the alpha byte
			// dropped; it is white when no colour is stored.
			cols.putIfAbsent(state, a.data.colors.getOrDefault(e.getKey(), 0xFFFFFF) & 0xFFFFFF);
			BlockState world = mc.level.getBlockState(a.worldPosOf(e.getKey()));
			// Only the Block is compared, not the full state, so a block placed with other
			// properties (for example a different facing) still counts as placed.
			if (world.getBlock() == state.getBlock()) {
				placed.computeIfAbsent(state, s -> new int[1])[0]++;
			}
		}
		if (!anyPos) return;

		int lh = mc.font.lineHeight;
		String header = "Блоки · слой " + (a.layer + 1) + "/" + a.data.size.getY();
		String doneText = "Слой готов ✓";
		int nameLimit = MAX_PANEL_W - 48;

		List<Row> rows = new ArrayList<>();
		boolean allDone = true;
		for (Map.Entry<BlockState, int[]> e : req.entrySet()) {
			BlockState state = e.getKey();
			int total = e.getValue()[0];
			// States with no match in the world have no placed entry and count as zero done.
			int done = placed.getOrDefault(state, new int[1])[0];
			int rem = Math.max(0, total - done);
			boolean isDone = rem == 0;
			allDone &= isDone;
			String name = nameOf(state);
			if (mc.font.width(name) > nameLimit) {
				name = mc.font.plainSubstrByWidth(name, nameLimit - mc.font.width("…")) + "…";
			}
			rows.add(new Row(rem, isDone, name, cols.get(state)));
		}
		// Unfinished rows come first, with the largest remainder first, so rem 12, 3, 1 are
		// followed by the finished rows.
		rows.sort(Comparator.comparingInt((Row r) -> r.done ? 1 : 0)
				.thenComparing(Row::rem, Comparator.reverseOrder()));

		boolean allClear = !rows.isEmpty() && allDone;
		int maxTextW = mc.font.width(header);
		if (allClear) {
			maxTextW = Math.max(maxTextW, mc.font.width(doneText));
		} else {
			for (Row r : rows) {
				int tw = mc.font.width(r.countText()) + 1 + mc.font.width(r.name);
				maxTextW = Math.max(maxTextW, tw);
			}
		}
		// Text width plus padding on both sides plus 8, clamped to 90..200; for example, 100 px of
		// text gives 100 + 12 + 8 = 120.
		int panelW = Math.min(MAX_PANEL_W, Math.max(90, maxTextW + PANEL_PAD_X * 2 + 8));

		// Ограничиваем число строк высотой экрана
		int freeH = g.guiHeight() - PANEL_TOP - PANEL_PAD_Y - lh - 2;
		// With guiHeight 240 and lineHeight 9: freeH = 240 - 8 - 4 - 9 - 2 = 217, so 217 / 9 = 24
		// rows.
		int maxRows = Math.min(MAX_ROWS, Math.max(1, freeH / lh));
		int visible = allClear ? 0 : Math.min(maxRows, rows.size());
		boolean more = !allClear && visible < rows.size();
		// The height is made of PANEL_TOP, the header line, and then either the done line or the
		// visible rows plus an optional overflow line; 5 rows at lh 9 give 8 + 9 + 45 = 62.
		int panelH = PANEL_TOP + lh + (allClear ? lh : (visible * lh + (more ? lh : 0)));
		int x = g.guiWidth() - PANEL_RIGHT - panelW;
		g.fill(x, PANEL_TOP, x + panelW, PANEL_TOP + panelH, 0x70000000);
		g.outline(x, PANEL_TOP, panelW, panelH, 0x66FFFFFF);

		g.text(mc.font, header, x + PANEL_PAD_X, PANEL_TOP + PANEL_PAD_Y, 0xFFAADDFF, true);
		int rowY = PANEL_TOP + PANEL_PAD_Y + lh;
		if (allClear) {
			g.text(mc.font, doneText, x + PANEL_PAD_X, rowY, 0xFF7FE08F, true);
			return;
		}
		for (int i = 0; i < visible; i++) {
			Row r = rows.get(i);
			// lift raises each channel of the schematic colour to at least a light grey, so dark
			// block colours stay readable on the dark panel.
			int col = r.done ? 0xFF66FF8F : (0xFF000000 | lift(r.color, 0x9FA0A0));
			String cnt = r.countText();
			int cntW = mc.font.width(cnt);
			g.text(mc.font, cnt, x + PANEL_PAD_X, rowY, col, true);
			g.text(mc.font, r.name, x + PANEL_PAD_X + cntW + 1, rowY, r.done ? 0x90FFFFFF : 0xCCFFFFFF, true);
			rowY += lh;
		}
		if (more) {
			g.text(mc.font, "+ ещё " + (rows.size() - visible), x + PANEL_PAD_X, rowY, 0x66FFFFFF, true);
		}
	}

	private record Row(int rem, boolean done, String name, int color) {
		String countText() { return done ? "✓" : rem + "x"; }
	}

	/**
	 * Uses the translated description; if that throws, it falls back to the block's own name
	 * component.
	 */
	private static String nameOf(BlockState state) {
		try {
			return Component.translatable(state.getBlock().getDescriptionId()).getString();
		} catch (Exception e) {
			return state.getBlock().getName().getString();
		}
	}

	/**
	 * Takes the per-channel maximum, so 0x202020 with target 0x9FA0A0 yields 0x9FA0A0, while
	 * 0xFF0000 yields 0xFFA0A0.
	 */
	private static int lift(int rgb, int target) {
		int r = Math.max((rgb >> 16) & 0xFF, (target >> 16) & 0xFF);
		int gr = Math.max((rgb >> 8) & 0xFF, (target >> 8) & 0xFF);
		int b = Math.max(rgb & 0xFF, target & 0xFF);
		return (r << 16) | (gr << 8) | b;
	}
}
