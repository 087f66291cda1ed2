// Stand-in game's launcher (stubs/): does the loader's and the game's part for the mod, and no more.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.lwjgl.glfw.GLFW;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;

/**
 * Starts the mod as the game does, then reads one action a line (see README) and returns what the
 * mod shows: overlay messages, the blocks drawn in the level and the HUD texts.
 */
public final class Launcher {
	/** The GUI of a 1280x720 window at scale 3. */
	private static final int GUI_WIDTH = 427;
	private static final int GUI_HEIGHT = 240;
	/** GLFW codes by name; a letter or digit is its own (upper-case) character code. */
	private static final Map<String, Integer> KEYS = Map.ofEntries(
			Map.entry("ENTER", GLFW.GLFW_KEY_ENTER), Map.entry("ESCAPE", GLFW.GLFW_KEY_ESCAPE),
			Map.entry("DELETE", GLFW.GLFW_KEY_DELETE), Map.entry("LEFT", GLFW.GLFW_KEY_LEFT),
			Map.entry("RIGHT", GLFW.GLFW_KEY_RIGHT), Map.entry("UP", GLFW.GLFW_KEY_UP),
			Map.entry("DOWN", GLFW.GLFW_KEY_DOWN), Map.entry("PAGE_UP", GLFW.GLFW_KEY_PAGE_UP),
			Map.entry("PAGE_DOWN", GLFW.GLFW_KEY_PAGE_DOWN), Map.entry("EQUAL", GLFW.GLFW_KEY_EQUAL),
			Map.entry("MINUS", GLFW.GLFW_KEY_MINUS), Map.entry("LEFT_BRACKET", GLFW.GLFW_KEY_LEFT_BRACKET),
			Map.entry("RIGHT_BRACKET", GLFW.GLFW_KEY_RIGHT_BRACKET),
			Map.entry("LEFT_CONTROL", GLFW.GLFW_KEY_LEFT_CONTROL), Map.entry("RIGHT_CONTROL", GLFW.GLFW_KEY_RIGHT_CONTROL),
			Map.entry("LEFT_SHIFT", GLFW.GLFW_KEY_LEFT_SHIFT), Map.entry("RIGHT_SHIFT", GLFW.GLFW_KEY_RIGHT_SHIFT));

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			run(line).forEach(out::println);
		}
	}

	/**
	 * Applies the mixins and calls the client entrypoints named in fabric.mod.json, then joins an
	 * empty level.
	 */
	public static void start() throws Exception {
		Minecraft mc = Minecraft.getInstance();
		JsonObject mod = json("fabric.mod.json");
		for (JsonElement name : mod.getAsJsonArray("mixins")) {
			JsonObject config = json(name.getAsString());
			for (JsonElement simpleName : config.getAsJsonArray("client")) {
				Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + simpleName.getAsString());
				// Only mixins that target MouseHandler take effect, through its hand-run handlers,
				// while the real loader weaves every listed mixin into its target classes.
				if (targets(mixin).contains(Type.getType(MouseHandler.class))) {
					mc.mouseHandler.mixins.add(mixin.getDeclaredConstructor().newInstance());
				}
			}
		}
		// Only client entrypoints written as plain class names run here; Fabric also runs main
		// entrypoints first and accepts method references and object forms.
		for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
			((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
		}
		mc.level = new Level();
		mc.player = new LocalPlayer();
	}

	/** One action; a line it can't read gives one error line. */
	public static List<String> run(String line) throws Exception {
		Minecraft mc = Minecraft.getInstance();
		List<String> out = new ArrayList<>();
		String[] w = line.trim().split("\\s+");
		try {
			switch (w[0]) {
				case "block" -> {
					Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(w[4]));
					if (w.length > 5) {
						block.color = Integer.parseInt(w[5], 16);
					}
					mc.level.setBlockAndUpdate(pos(w), block.defaultBlockState());
				}
				case "aim" -> mc.hitResult = w.length == 1 ? null : new BlockHitResult(pos(w), Direction.valueOf(w[4].toUpperCase(Locale.ROOT)));
				case "at" -> mc.player.setPos(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
				case "look" -> mc.player.setYRot(Float.parseFloat(w[1]));
				case "hold" -> mc.player.setItemInHand(InteractionHand.MAIN_HAND, w.length == 1 ? ItemStack.EMPTY
						: new ItemStack(new BlockItem(BuiltInRegistries.BLOCK.getValue(Identifier.parse(w[1])))));
				case "key" -> {
					press(mc, key(w[1]));
					mc.getWindow().keysDown.remove(key(w[1]));
				}
				case "down" -> press(mc, key(w[1]));
				case "up" -> mc.getWindow().keysDown.remove(key(w[1]));
				case "scroll" -> {
					int before = mc.mouseHandler.scrolled;
					mc.mouseHandler.onScroll(0L, Double.parseDouble(w[1]), Double.parseDouble(w[2]));
					out.add("scroll: " + (mc.mouseHandler.scrolled == before ? "consumed" : "not consumed"));
				}
				case "use" -> {
					// A use that nobody cancels places the held block against the aimed face.
					if (mc.hitResult instanceof BlockHitResult hit
							&& UseBlockCallback.EVENT.invoker().interact(mc.player, mc.level, InteractionHand.MAIN_HAND, hit) == InteractionResult.PASS
							&& mc.player.getMainHandItem().getItem() instanceof BlockItem item) {
						// Overwrites whatever block is at the target, where the game would first
						// check that the block there can be replaced.
						mc.level.setBlockAndUpdate(hit.getBlockPos().relative(hit.getDirection()), item.getBlock().defaultBlockState());
					}
				}
				case "attack" -> {
					// An attack that nobody cancels breaks the block at once, as in creative mode.
					if (mc.hitResult instanceof BlockHitResult hit && AttackBlockCallback.EVENT.invoker()
							.interact(mc.player, mc.level, InteractionHand.MAIN_HAND, hit.getBlockPos(), hit.getDirection()) == InteractionResult.PASS) {
						mc.level.setBlockAndUpdate(hit.getBlockPos(), Blocks.AIR.defaultBlockState());
					}
				}
				case "screen" -> mc.setScreen(switch (w[1]) {
					case "open" -> new Screen();
					case "close" -> null;
					default -> throw new IllegalArgumentException(w[1]);
				});
				case "tick" -> {
					for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
						// Only the end-of-tick event fires; the start-of-tick event is never
						// invoked and no game logic runs between ticks.
						ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
					}
				}
				case "frame" -> frame(mc, out);
				default -> throw new IllegalArgumentException(w[0]);
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			out.add("error: can't read: " + line);
		}
		for (Component message : mc.player.overlay) {
			out.add("overlay: " + message.getString());
		}
		mc.player.overlay.clear();
		return out;
	}

	/** A key press reaches the mappings bound to it and holds the key down. */
	private static void press(Minecraft mc, int key) {
		KeyMapping.click(key);
		mc.getWindow().keysDown.add(key);
	}

	private static int key(String name) {
		String n = name.toUpperCase(Locale.ROOT);
		Integer code = KEYS.get(n);
		if (code == null && n.length() == 1 && Character.isLetterOrDigit(n.charAt(0))) {
			code = (int) n.charAt(0);
		}
		if (code == null) {
			throw new IllegalArgumentException(name);
		}
		return code;
	}

	private static BlockPos pos(String[] w) {
		return new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
	}

	/**
	 * Draws the level and the HUD. Each block drawn is found from its quads: a quad's centre, half
	 * a block back along its normal, is the block's centre.
	 */
	private static void frame(Minecraft mc, List<String> out) {
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		// Only this level render event fires and the level's own blocks are never drawn, so each
		// quad in the buffers is one the mod drew.
		LevelRenderEvents.BEFORE_GIZMOS.invoker().beforeGizmos(new LevelRenderContext(buffers, new PoseStack()));
		Vec3 camera = mc.gameRenderer.getMainCamera().position();
		String last = null;
		for (int i = 0; i + 3 < buffers.drawn.size(); i += 4) {
			float[] v = buffers.drawn.get(i);
			double[] c = {camera.x - v[7] / 2, camera.y - v[8] / 2, camera.z - v[9] / 2};
			for (int k = 0; k < 4; k++) {
				for (int axis = 0; axis < 3; axis++) {
					c[axis] += buffers.drawn.get(i + k)[axis] / 4;
				}
			}
			String block = "level: " + (int) Math.floor(c[0]) + " " + (int) Math.floor(c[1]) + " " + (int) Math.floor(c[2])
					+ " " + (int) v[3] + " " + (int) v[4] + " " + (int) v[5] + " " + (int) v[6];
			if (!block.equals(last)) {
				out.add(block);
			}
			last = block;
		}
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(GUI_WIDTH, GUI_HEIGHT);
		for (Map.Entry<Identifier, HudElement> layer : HudElementRegistry.LAYERS) {
			layer.getValue().render(graphics, DeltaTracker.ONE);
		}
		graphics.texts.forEach(text -> out.add("hud: " + text));
	}

	private static JsonObject json(String resource) throws IOException {
		try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(resource)) {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/** The classes a mixin names in @Mixin, which is kept in the class file only. */
	private static List<?> targets(Class<?> mixin) throws IOException {
		ClassNode node = new ClassNode();
		try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
			new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
		}
		for (AnnotationNode a : node.invisibleAnnotations == null ? List.<AnnotationNode>of() : node.invisibleAnnotations) {
			if (a.desc.equals(Type.getDescriptor(Mixin.class))) {
				return (List<?>) a.values.get(a.values.indexOf("value") + 1);
			}
		}
		return List.of();
	}
}
