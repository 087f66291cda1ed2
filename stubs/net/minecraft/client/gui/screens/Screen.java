// Stand-in for Minecraft (stubs/): an open screen (menu).
package net.minecraft.client.gui.screens;

public class Screen {
}
