package io.cysalia.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import io.cysalia.client.config.ModConfig;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.lwjgl.glfw.GLFW;

/**
 * The brain of GhostPlan. Reads keybinds, holds input state, builds holograms
 * and runs the smart lock.
 */
public final class HoloController {

	/**
	 * Single shared instance with a private constructor, so ticks and callbacks all see the same
	 * state.
	 */
	public static final HoloController INSTANCE = new HoloController();

	public final ModConfig config = new ModConfig();
	public final Selection selection = new Selection();
	public final Clipboard clipboard = new Clipboard();

	// All built holograms (several can be shown side by side).
	public final List<Hologram> holograms = new ArrayList<>();
	// The one the player is currently positioning / manipulating.
	public Hologram active;
	/**
	 * Smart Lock hint: the slot, the block required there and whether the held block matches.
	 * hintUntil is a millisecond clock deadline.
	 */
	public BlockPos hintPos;
	public BlockState hintState;
	public boolean hintGood;
	public long hintUntil;
	/**
	 * Time of the last mismatch message, for the 600 ms throttle in hintBlocked.
	 */
	private long lastHintMsg;

	private HoloController() {}

	public void init() {
		config.load();
		// The clipboard field is final, so saved contents are copied into it. Missing or empty
		// saved data leaves it empty.
		Clipboard saved = Clipboard.load();
		if (saved != null && !saved.isEmpty()) {
			clipboard.size = saved.size;
			clipboard.blocks.putAll(saved.blocks);
			clipboard.colors.putAll(saved.colors);
		}

		UseBlockCallback.EVENT.register(this::onUseBlock);
		AttackBlockCallback.EVENT.register(this::onAttackBlock);
	}

	// ---------------------------------------------------------------- tick

	public void tick(Minecraft mc) {
		LocalPlayer player = mc.player;
		// Nothing runs without both a player and a level.
		if (player == null || mc.level == null) {
			return;
		}

		boolean ctrl = isCtrlDown();
		boolean shift = isShiftDown();

		// Ctrl + cancel key (Esc by default) clears the selection and all
		// holograms. If a screen is open and the cancel key is still Esc,
		// that screen is closed as well.
		if (HoloKeybinds.CANCEL.consumeClick() && ctrl) {
			boolean hadSelection = selection.hasFirst() || selection.hasSecond();
			boolean hadHolos = !holograms.isEmpty();
			selection.clear();
			holograms.clear();
			active = null;
			clearHint();
			if (hadSelection || hadHolos) {
				msg(mc, "GhostPlan: выделение и голограмма убраны");
			}
			if (mc.screen != null && KeyMappingHelper.getBoundKeyOf(HoloKeybinds.CANCEL).getValue() == GLFW.GLFW_KEY_ESCAPE) {
				mc.setScreen(null);
			}
		}

		if (mc.screen != null) {
			return; // with a screen open only the cancel handling above runs
		}

		// Keep the hint updated for the hologram slot under the crosshair,
		// so the player sees it before actually pressing use.
		if (config.lockEnabled && mc.hitResult instanceof BlockHitResult bhr) {
			// The slot is the position next to the hit face, where a placed block would go.
			// Refreshing it every tick keeps the 1.5 s hint alive while aimed.
			BlockPos slot = bhr.getBlockPos().relative(bhr.getDirection());
			Hologram holo = findHologram(slot);
			if (holo != null) {
				BlockState required = holo.requiredAt(slot);
				if (required != null) {
					BlockState held = blockInHand(mc.player);
					setHint(slot, required, held != null && held.getBlock() == required.getBlock());
				}
			}
		}

		// ---- toggles
		if (HoloKeybinds.TOGGLE_LOCK.consumeClick()) {
			config.lockEnabled = !config.lockEnabled;
			config.save();
			msg(mc, "GhostPlan: Smart Lock " + (config.lockEnabled ? "ON" : "OFF"));
		}
		if (HoloKeybinds.TOGGLE_RENDER.consumeClick()) {
			config.renderEnabled = !config.renderEnabled;
			config.save();
			msg(mc, "GhostPlan: рендер " + (config.renderEnabled ? "ON" : "OFF"));
		}

		// ---- select corner (B, without Ctrl or Shift)
		if (HoloKeybinds.SELECT.consumeClick() && !ctrl && !shift) {
			handleSelect(mc);
		}

		// ---- copy / paste (Ctrl + C / V)
		if (HoloKeybinds.COPY.consumeClick() && ctrl) {
			doCopy(mc);
		}
		if (HoloKeybinds.PASTE.consumeClick() && ctrl) {
			doPaste(mc);
		}

		// ---- keyboard adjustment of the active hologram:
		//      R rotate, [ ] layer, Enter fix, Delete remove, N next
		if (HoloKeybinds.ROTATE.consumeClick()) {
			rotateActive(mc, 1);
		}
		if (HoloKeybinds.LAYER_UP.consumeClick()) {
			changeLayer(mc, 1);
		}
		if (HoloKeybinds.LAYER_DOWN.consumeClick()) {
			changeLayer(mc, -1);
		}
		if (HoloKeybinds.COMMIT.consumeClick() && active != null) {
			active.adjust = false;
			msg(mc, "GhostPlan: голограмма зафиксирована (стрелки — сдвиг)");
		}
		if (HoloKeybinds.REMOVE.consumeClick() && active != null) {
			holograms.remove(active);
			active = null;
			clearHint();
			msg(mc, "GhostPlan: голограмма удалена");
		}
		if (HoloKeybinds.NEXT.consumeClick() && !holograms.isEmpty()) {
			// With no active hologram idx is -1, so the cycle starts at the first. With 3
			// holograms and the third active, (2 + 1) % 3 = 0 wraps back to the first.
			int idx = active == null ? -1 : holograms.indexOf(active);
			active = holograms.get((idx + 1) % holograms.size());
			clearHint();
			msg(mc, "GhostPlan: активна схема " + (holograms.indexOf(active) + 1) + "/" + holograms.size());
		}

		// ---- arrows move the ACTIVE hologram relative to the player's facing:
		//      up/down = forward/back, left/right = left/right.
		//      PgUp/PgDn (or = / -) raise/lower.
		if (active != null && active.adjust) {
			// Yaw 0 faces +Z and yaw 90 faces -X, so forward is (-sin, cos) and right is (-cos,
			// -sin). At yaw 90 forward is (-1, 0) and right is (0, -1). Near 45° both components
			// round to ±1, so one press moves diagonally.
			float rad = player.getYRot() * ((float) Math.PI / 180F);
			float sin = (float) Math.sin(rad);
			float cos = (float) Math.cos(rad);
			// Snap to the nearest whole axis so block positions stay integer.
			int fx = Math.round(-sin); // forward x
			int fz = Math.round(cos);  // forward z
			int rx = Math.round(-cos); // right x
			int rz = Math.round(-sin); // right z
			int dx = 0, dy = 0, dz = 0;
			if (HoloKeybinds.NUDGE_LEFT.consumeClick()) { dx -= rx; dz -= rz; }
			if (HoloKeybinds.NUDGE_RIGHT.consumeClick()) { dx += rx; dz += rz; }
			if (HoloKeybinds.NUDGE_UP.consumeClick()) { dx += fx; dz += fz; }
			if (HoloKeybinds.NUDGE_DOWN.consumeClick()) { dx -= fx; dz -= fz; }
			// Besides the mappings, PgUp/PgDn and =/- are polled directly. While held they move
			// the hologram one block every tick, not once per press. Raise and lower in the same
			// tick cancel out.
			if (HoloKeybinds.NUDGE_RAISE.consumeClick() || isKeyDown(GLFW.GLFW_KEY_PAGE_UP) || isKeyDown(GLFW.GLFW_KEY_EQUAL)) {
				dy++;
			}
			if (HoloKeybinds.NUDGE_LOWER.consumeClick() || isKeyDown(GLFW.GLFW_KEY_PAGE_DOWN) || isKeyDown(GLFW.GLFW_KEY_MINUS)) {
				dy--;
			}
			if (dx != 0 || dy != 0 || dz != 0) {
				active.origin = active.origin.offset(dx, dy, dz);
			}
		}
	}

	/**
	 * Mouse-wheel adjustment: while a hologram is being positioned,
	 * Ctrl+wheel rotates it, Shift+wheel changes the build layer.
	 * Returns true when the scroll was consumed.
	 */
	public boolean handleScroll(int horizontal, int vertical) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null || mc.screen != null) {
			return false;
		}
		// Only a hologram still in adjust mode reacts. Horizontal scroll is ignored.
		if (active == null || !active.adjust || vertical == 0) {
			return false;
		}
		boolean ctrl = isCtrlDown();
		boolean shift = isShiftDown();
		// Shift wins when both modifiers are held. Without either, false leaves the scroll
		// unconsumed.
		if (shift) {
			changeLayer(mc, vertical > 0 ? 1 : -1);
			return true;
		}
		if (ctrl) {
			rotateActive(mc, vertical > 0 ? 1 : -1);
			return true;
		}
		return false;
	}

	private void handleSelect(Minecraft mc) {
		if (!(mc.hitResult instanceof BlockHitResult bhr)) {
			msg(mc, "GhostPlan: целься в блок, чтобы поставить угол");
			return;
		}
		// Once the first corner is set, every later press replaces the second corner and copies
		// again. Only the cancel key clears the first.
		if (!selection.hasFirst()) {
			selection.first = bhr.getBlockPos();
			msg(mc, "GhostPlan: угол 1 → " + shortPos(bhr.getBlockPos()) + ". Ставь угол 2 (B) или Ctrl+C");
		} else {
			selection.second = bhr.getBlockPos();
			// Second corner press copies immediately.
			doCopy(mc);
			msg(mc, "GhostPlan: выделено " + selection.toShortString() + ", Ctrl+V — вставить");
		}
	}

	private void doCopy(Minecraft mc) {
		if (mc.level == null) {
			return;
		}
		if (!selection.isComplete()) {
			msg(mc, "GhostPlan: сначала выдели два угла (клавиша B)");
			return;
		}
		// Capture into a fresh clipboard, then copy its contents into the shared one, which stays
		// the same object.
		Clipboard c = Clipboard.capture(mc.level, selection);
		clipboard.size = c.size;
		clipboard.blocks.clear();
		clipboard.blocks.putAll(c.blocks);
		clipboard.colors.clear();
		clipboard.colors.putAll(c.colors);
		clipboard.save();
		msg(mc, "GhostPlan: скопировано блоков: " + c.blocks.size() + " ("
				+ c.size.getX() + "x" + c.size.getY() + "x" + c.size.getZ() + ")");
	}

	private void doPaste(Minecraft mc) {
		if (clipboard.isEmpty()) {
			msg(mc, "GhostPlan: буфер пуст — сначала Ctrl+C");
			return;
		}
		BlockPos anchor = pasteAnchor(mc);
		Hologram holo = new Hologram(clipboard, anchor);
		// The new hologram becomes active and starts in adjust mode.
		holograms.add(holo);
		active = holo;
		msg(mc, "GhostPlan: голограмма вставлена. Ctrl+колесо — поворот, Shift+колесо — слой, стрелки — сдвиг, PgUp/PgDn — высота, Enter — фикс");
	}

	/** Anchor = the space next to the targeted block face, or two blocks above the player. */
	private static BlockPos pasteAnchor(Minecraft mc) {
		if (mc.hitResult instanceof BlockHitResult bhr) {
			return bhr.getBlockPos().relative(bhr.getDirection());
		}
		// mc.player is not null here because doPaste is only reached from tick, after its player
		// check.
		return mc.player.blockPosition().above(2);
	}

	// ------------------------------------------------------- hologram tweaks

	private void rotateActive(Minecraft mc, int dir) {
		if (active == null) {
			return;
		}
		// floorMod keeps rotation in 0..3 when stepping back: 0 - 1 gives 3.
		active.rotation = Math.floorMod(active.rotation + dir, 4);
		msg(mc, "GhostPlan: поворот " + (active.rotation * 90) + "°");
	}

	private void changeLayer(Minecraft mc, int delta) {
		if (active == null || active.data.size == null) {
			return;
		}
		// The layer is clamped to 0..height-1 and shown 1-based. Layer 4 of a 5-high copy prints
		// 5/5. A zero height gives maxLayer 0.
		int maxLayer = Math.max(0, active.data.size.getY() - 1);
		active.layer = Math.max(0, Math.min(maxLayer, active.layer + delta));
		msg(mc, "GhostPlan: слой " + (active.layer + 1) + "/" + active.data.size.getY());
	}

	// ------------------------------------------------------------- smart lock

	/** Right-click on a block: hint whether the held block matches the hologram slot being placed into. */
	private InteractionResult onUseBlock(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
		// Only the main hand is handled, so the off-hand event does not repeat the hint.
		if (hand != InteractionHand.MAIN_HAND || !config.lockEnabled) {
			return InteractionResult.PASS;
		}
		// Only the local player gets hints.
		if (!(player instanceof LocalPlayer)) {
			return InteractionResult.PASS;
		}
		// Same slot rule as the tick hint: the neighbour of the clicked face.
		BlockPos target = hit.getBlockPos().relative(hit.getDirection());
		Hologram holo = findHologram(target);
		if (holo == null) {
			return InteractionResult.PASS;
		}
		BlockState required = holo.requiredAt(target);
		if (required == null) {
			return InteractionResult.PASS; // free space, hint not needed
		}
		BlockState held = blockInHand(player);
		// Blocks are compared, not states, because blockInHand gives the default state. Facing and
		// other properties never cause a mismatch.
		boolean match = held != null && held.getBlock() == required.getBlock();
		setHint(target, required, match);
		if (!match) {
			hintBlocked(player, required);
		}
		return InteractionResult.PASS; // never cancel — the lock is advisory
	}

	/** Left-click on a hologram block: update the hint for that position. */
	private InteractionResult onAttackBlock(Player player, Level level, InteractionHand hand, BlockPos pos, Direction direction) {
		if (!config.lockEnabled || !(player instanceof LocalPlayer)) {
			return InteractionResult.PASS;
		}
		Hologram holo = findHologram(pos);
		if (holo == null) {
			return InteractionResult.PASS;
		}
		BlockState required = holo.requiredAt(pos);
		if (required == null) {
			return InteractionResult.PASS; // targeted block isn't part of this hologram
		}
		BlockState held = blockInHand(player);
		boolean match = held != null && held.getBlock() == required.getBlock();
		setHint(pos, required, match);
		return InteractionResult.PASS; // never cancel — the lock is advisory
	}

	private Hologram findHologram(BlockPos pos) {
		// Where holograms overlap the active one wins, then the first in list order.
		if (active != null && active.requiredAt(pos) != null) {
			return active;
		}
		for (Hologram h : holograms) {
			if (h.requiredAt(pos) != null) {
				return h;
			}
		}
		return null;
	}

	private static BlockState blockInHand(Player player) {
		ItemStack stack = player.getMainHandItem();
		// Non-block items and an empty hand give null, which never matches.
		if (stack.getItem() instanceof BlockItem bi) {
			return bi.getBlock().defaultBlockState();
		}
		return null;
	}

	private void setHint(BlockPos pos, BlockState state, boolean good) {
		this.hintPos = pos;
		this.hintState = state;
		this.hintGood = good;
		// The hint stays valid for 1.5 s after the last update.
		this.hintUntil = System.currentTimeMillis() + 1500;
	}

	private void clearHint() {
		this.hintPos = null;
		this.hintState = null;
		this.hintUntil = 0;
	}

	private void hintBlocked(Player player, BlockState required) {
		long now = System.currentTimeMillis();
		if (now - lastHintMsg < 600) {
			return; // throttle spam
		}
		lastHintMsg = now;
		String name = required.getBlock().getName().getString();
		// Shown as an overlay message, not in chat.
		Minecraft mc = Minecraft.getInstance();
		if (mc.player != null) {
			msg(mc, "GhostPlan: сюда нужен блок «" + name + "», а не «"
					+ heldBlockName(player) + "»");
		}
	}

	/**
	 * A fixed placeholder is returned when the hand holds no block item.
	 */
	private static String heldBlockName(Player player) {
		BlockState held = blockInHand(player);
		if (held == null) {
			return "пусто";
		}
		return held.getBlock().getName().getString();
	}

	// -------------------------------------------------------------- helpers

	private static boolean isCtrlDown() {
		return isKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL) || isKeyDown(GLFW.GLFW_KEY_RIGHT_CONTROL);
	}

	private static boolean isShiftDown() {
		return isKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT) || isKeyDown(GLFW.GLFW_KEY_RIGHT_SHIFT);
	}

	/**
	 * Reads the physical key state directly, ignoring key mappings.
	 */
	private static boolean isKeyDown(int key) {
		Window window = Minecraft.getInstance().getWindow();
		return InputConstants.isKeyDown(window, key);
	}

	private static String shortPos(BlockPos p) {
		return p.getX() + "," + p.getY() + "," + p.getZ();
	}

	private static void msg(Minecraft mc, String text) {
		// All feedback goes to the overlay message, and none is sent without a player.
		if (mc.player != null) {
			mc.player.sendOverlayMessage(Component.literal(text));
		}
	}
}
