// Stand-in for Fabric API (stubs/): adds a key mapping to the game's options and tells the key it is bound to.
package net.fabricmc.fabric.api.client.keymapping.v1;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {

	public static KeyMapping registerKeyMapping(KeyMapping mapping) {
		KeyMapping.ALL.add(mapping);
		return mapping;
	}

	/** The key the mapping is bound to now; the stand-in has no controls menu, so that is its default. */
	public static InputConstants.Key getBoundKeyOf(KeyMapping mapping) {
		return mapping.getDefaultKey();
	}
}
