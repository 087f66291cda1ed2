// Stand-in for Fabric API (stubs/): the level renderer reloads (resource packs, F3+A); the stand-in never reloads.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public interface InvalidateRenderStateCallback {
	Event<InvalidateRenderStateCallback> EVENT = new Event<>(listeners -> () -> listeners.forEach(InvalidateRenderStateCallback::onInvalidate));

	void onInvalidate();
}
