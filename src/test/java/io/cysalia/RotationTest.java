/*
 * Checks, in this JVM and through the controller's live hologram, that at each of the four
 * rotations every drawn block sits where requiredAt asks for that same block.
 */
package io.cysalia;

import static io.cysalia.Game.lines;
import static io.cysalia.Game.playHere;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.cysalia.client.HoloController;
import io.cysalia.client.Hologram;

import java.util.List;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

import standin.Launcher;

class RotationTest {

	/** The renderer draws the clipboard's blocks in the clipboard's order, each at worldPosOf. */
	@Test
	void eachDrawnBlockIsWhereSmartLockAsksForItAtEveryRotation() throws Exception {
		Launcher.start();
		StringBuilder script = new StringBuilder();
		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 2; y++) {
				for (int z = 0; z < 3; z++) {
					// Each of the 24 blocks of the 4x2x3 box gets its own id, so any block drawn
					// at the wrong place fails the comparison.
					script.append("block ").append(x).append(' ').append(y).append(' ').append(z)
							.append(" b").append(x).append(y).append(z).append('\n');
				}
			}
		}
		// Corners 0,0,0 and 3,1,2 copy all 24 blocks, and the player at 100.5,58,200.5 puts the
		// paste at 100,60,200.
		playHere(script + "aim 0 0 0 up\nkey B\ntick\naim 3 1 2 up\nkey B\ntick\naim\nat 100.5 58 200.5\n" + Game.PASTE);
		Hologram h = HoloController.INSTANCE.active;
		List<BlockPos> locals = List.copyOf(h.data.blocks.keySet());
		for (int rotation = 0; rotation < 4; rotation++) {
			List<String> drawn = lines(playHere("frame"), "level: ");
			assertEquals(24, drawn.size());
			for (int i = 0; i < 24; i++) {
				String[] w = drawn.get(i).split(" ");
				BlockPos pos = new BlockPos(Integer.parseInt(w[0]), Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				assertEquals(h.data.blocks.get(locals.get(i)), h.requiredAt(pos), "rotation " + rotation + " at " + pos);
			}
			playHere("key R\ntick");
		}
	}
}
