package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for Minecraft's registry: values by "namespace:path" id, kept in registration order. */
public final class Registry<T> {
    private final Map<String, T> byId = new LinkedHashMap<>();
    private final Map<T, String> ids = new IdentityHashMap<>();

    public void register(String id, T value) {
        if (byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        ids.put(value, id);
    }

    public String getKey(T value) {
        return ids.get(value);
    }

    public T get(String id) {
        // Unknown ids give null here; Minecraft's defaulted item registry gives air.
        return byId.get(id);
    }

    public Set<String> keySet() {
        return byId.keySet();
    }
}
