/*
 * Checks which wheel moves the mouse hook reports as consumed, and what those moves change.
 */
package io.cysalia;

import static io.cysalia.Game.COPY;
import static io.cysalia.Game.PASTE;
import static io.cysalia.Game.play;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ScrollTest {

	@Test
	void ctrlWheelTurnsAndShiftWheelLayersOnlyAHologramBeingPlaced() throws Exception {
		List<String> out = play(COPY + """
				scroll 0 1
				""" + PASTE + """
				scroll 0 1
				down LEFT_CONTROL
				scroll 0 -1
				up LEFT_CONTROL
				down LEFT_SHIFT
				scroll 0 -1
				up LEFT_SHIFT
				key ENTER
				tick
				down LEFT_CONTROL
				scroll 0 1
				""");
		// With no hologram, or with no modifier, the wheel passes on. Ctrl with the wheel down
		// turns 0° to 270°, Shift with the wheel down goes from layer 2/2 to 1/2, and after Enter
		// Ctrl+wheel passes on again.
		assertEquals(List.of("scroll: not consumed", "scroll: not consumed", "scroll: consumed",
				"overlay: GhostPlan: поворот 270°", "scroll: consumed", "overlay: GhostPlan: слой 1/2",
				"scroll: not consumed"), out.stream().filter(l -> l.startsWith("scroll") || l.contains(": поворот") || l.contains(": слой")).toList());
	}
}
