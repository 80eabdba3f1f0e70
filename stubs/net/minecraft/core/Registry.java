/*
 * Stand-in for Minecraft's registries: values by id, with a default value for an unknown id (the game is not rebuilt).
 */
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> values = new HashMap<>();
    private final Map<T, Identifier> keys = new HashMap<>();
    private final Identifier defaultKey;

    public Registry(Identifier defaultKey) {
        this.defaultKey = defaultKey;
    }

    public <V extends T> V register(String id, V value) {
        values.put(Identifier.parse(id), value);
        keys.put(value, Identifier.parse(id));
        return value;
    }

    public T getValue(Identifier id) {
        return values.getOrDefault(id, values.get(defaultKey));
    }

    public Identifier getKey(T value) {
        // Unregistered values give null here; the game's defaulted registry gives its default id.
        return keys.get(value);
    }
}
