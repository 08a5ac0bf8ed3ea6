// Stand-in for Minecraft's Registry (intermediary name): the id the host registered for each entry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<T, String> ids = new HashMap<>();

    public <V extends T> V register(V value, String id) {
        ids.put(value, id);
        return value;
    }

    public String method_10221(T value) {
        return ids.get(value);
    }
}
