// Stand-in for Minecraft 1.21.5's Registry: the id the host registered for each entry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

public class Registry<T> {
    private final Map<T, String> ids = new HashMap<>();

    public <V extends T> V register(V value, String id) {
        ids.put(value, id);
        return value;
    }

    public String getKey(T value) {
        return ids.get(value);
    }
}
