/*
 * Holds the mod's switches as public static fields that ToolTalesMemory reads directly on each
 * call, so they take effect only once load() has run. load() starts from defaults(), overlays
 * tooltales.properties from the Fabric config directory (or writes that file when it is absent),
 * then parses each value into its field.
 */
package com.jaltevia.tooltales.fabric;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public final class ToolTalesConfig {
    /**
     * These initial values match defaults() and apply until load() overwrites them.
     */
    public static boolean enabled = true;
    public static boolean onlyRenamedItems = true;
    public static boolean showTooltip = true;
    public static int maxTooltipLines = 5;
    public static boolean funnyFlavorLines = true;

    private ToolTalesConfig() {
    }

    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("tooltales.properties");
        // Starting from the defaults means a file that omits a key still yields a value for it.
        Properties properties = defaults();

        // An existing file is only read; if reading throws, the error is swallowed and the
        // defaults remain.
        if (Files.exists(path)) {
            try (BufferedReader reader = Files.newBufferedReader(path)) {
                properties.load(reader);
            } catch (IOException ignored) {
            }
        } else {
            // With no file present, the defaults are written out so there is one to edit; a failed
            // write is ignored and the in-memory defaults are still used.
            try {
                Files.createDirectories(path.getParent());
                try (BufferedWriter writer = Files.newBufferedWriter(path)) {
                    properties.store(writer, "Tool Tales config");
                }
            } catch (IOException ignored) {
            }
        }

        // Boolean.parseBoolean returns true only for "true" in any case, so a value such as "yes"
        // turns the option off; some file keys differ from the field names, for example
        // onlyTrackRenamedItems sets onlyRenamedItems.
        enabled = Boolean.parseBoolean(properties.getProperty("enabled", "true"));
        onlyRenamedItems = Boolean.parseBoolean(properties.getProperty("onlyTrackRenamedItems", "true"));
        showTooltip = Boolean.parseBoolean(properties.getProperty("showTooltip", "true"));
        int lines;
        try {
            lines = Integer.parseInt(properties.getProperty("maxTooltipLines", "5"));
        } catch (NumberFormatException ignored) {
            lines = 5;
        }
        // A value that is not an integer falls back to 5, and the value is clamped to 1..8; for
        // example 20 becomes 8 and 0 becomes 1.
        maxTooltipLines = Math.max(1, Math.min(8, lines));
        funnyFlavorLines = Boolean.parseBoolean(properties.getProperty("enableFunnyFlavorLines", "true"));
    }

    private static Properties defaults() {
        Properties properties = new Properties();
        properties.setProperty("enabled", "true");
        properties.setProperty("onlyTrackRenamedItems", "true");
        properties.setProperty("showTooltip", "true");
        properties.setProperty("maxTooltipLines", "5");
        properties.setProperty("enableFunnyFlavorLines", "true");
        return properties;
    }
}
