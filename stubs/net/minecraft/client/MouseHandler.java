// Stand-in for Minecraft (stubs/): the mouse wheel, with the mods' mixin handlers called at its head.
package net.minecraft.client;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class MouseHandler {
	/** Instances of the mixin classes that the launcher applied to this class. */
	public final List<Object> mixins = new ArrayList<>();
	/** Scrolls that reached the game (the hotbar). */
	public int scrolled;

	/**
	 * Stands in for woven code: each {@code @Inject} handler for onScroll at HEAD is called first,
	 * and a cancel stops the scroll there.
	 */
	public void onScroll(long window, double horizontal, double vertical) throws ReflectiveOperationException {
		for (Object mixin : mixins) {
			for (Method m : mixin.getClass().getDeclaredMethods()) {
				Inject inject = m.getAnnotation(Inject.class);
				if (inject != null && List.of(inject.method()).contains("onScroll") && inject.at()[0].value().equals("HEAD")) {
					CallbackInfo ci = new CallbackInfo("onScroll", inject.cancellable());
					m.setAccessible(true);
					m.invoke(mixin, window, horizontal, vertical, ci);
					if (ci.isCancelled()) {
						return;
					}
				}
			}
		}
		scrolled++;
	}
}
