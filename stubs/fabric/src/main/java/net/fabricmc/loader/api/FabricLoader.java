// Stand-in for Fabric Loader: the config directory and the entrypoints that fabric.mod.json names.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        // Uses the working directory, not the game directory.
        return Path.of("config").toAbsolutePath();
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (InputStream in = loader.getResourceAsStream("fabric.mod.json")) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Reads only plain class-name strings; Fabric also accepts object entries and member
            // references.
            Matcher list = Pattern.compile("\"" + key + "\"\\s*:\\s*\\[([^\\]]*)]").matcher(json);
            Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(list.find() ? list.group(1) : "");
            while (name.find()) {
                entrypoints.add(type.cast(loader.loadClass(name.group(1)).getDeclaredConstructor().newInstance()));
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the " + key + " entrypoints", e);
        }
        return entrypoints;
    }
}
