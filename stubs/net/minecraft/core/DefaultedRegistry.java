// Stand-in for Minecraft (stubs/): a registry by id; here any id names an entry, made when first asked for.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.Identifier;

public final class DefaultedRegistry<T> {
	private final Map<Identifier, T> byId = new HashMap<>();
	private final Map<T, Identifier> ids = new HashMap<>();
	private final Function<Identifier, T> factory;

	public DefaultedRegistry(Function<Identifier, T> factory) {
		this.factory = factory;
	}

	public T getValue(Identifier id) {
		return byId.computeIfAbsent(id, k -> {
			T value = factory.apply(k);
			ids.put(value, k);
			return value;
		});
	}

	public Identifier getKey(T value) {
		return ids.get(value);
	}
}
