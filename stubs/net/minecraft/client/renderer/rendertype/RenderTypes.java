// Stand-in for Minecraft (stubs/): the render types the mod draws with.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {

	public static RenderType crumbling(Identifier texture) {
		return new RenderType("crumbling", texture);
	}
}
