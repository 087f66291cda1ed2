// Stand-in for Minecraft (stubs/): the client, holding what the mod reads of it.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public final class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	public LocalPlayer player;
	public Level level;
	/** What the crosshair is on; null when it is on nothing. */
	public HitResult hitResult;
	public Screen screen;
	public final Font font = new Font();
	public final GameRenderer gameRenderer = new GameRenderer();
	public final MouseHandler mouseHandler = new MouseHandler();
	private final Window window = new Window();
	private final ModelManager modelManager = new ModelManager();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public Window getWindow() {
		return window;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
	}

	public ModelManager getModelManager() {
		return modelManager;
	}
}
