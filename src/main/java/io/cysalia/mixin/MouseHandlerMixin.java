package io.cysalia.mixin;

import io.cysalia.client.HoloController;

import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands the mouse wheel to the controller before the game sees it. A scroll the controller used
 * is cancelled, so it does not also move the hotbar.
 */
@Mixin(MouseHandler.class)
public class MouseHandlerMixin {

	@Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
	private void cysalia$onScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
		// Only the wheel's direction counts: one notch or a smooth trackpad scroll is one step.
		if (HoloController.INSTANCE.handleScroll((int) Math.signum(horizontal), (int) Math.signum(vertical))) {
			ci.cancel();
		}
	}
}
