// Stand-in for Minecraft (stubs/): the player on this client; overlay messages are kept to be shown.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public final class LocalPlayer extends Player {
	/** Overlay messages not shown yet. */
	public final List<Component> overlay = new ArrayList<>();

	public void sendOverlayMessage(Component message) {
		overlay.add(message);
	}
}
