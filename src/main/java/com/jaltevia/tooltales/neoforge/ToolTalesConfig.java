/*
 * Reads tooltales.properties from the game's config directory into public static fields that the
 * tracking and tooltip code read directly, and writes a file of defaults when none exists. The
 * fields start at the same defaults, so they hold sensible values even before load runs.
 */
package com.jaltevia.tooltales.neoforge;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.neoforged.fml.loading.FMLPaths;

public final class ToolTalesConfig {
    public static boolean enabled = true;
    public static boolean onlyRenamedItems = true;
    public static boolean showTooltip = true;
    public static int maxTooltipLines = 5;
    public static boolean funnyFlavorLines = true;

    private ToolTalesConfig() {
    }

    public static void load() {
        Path path = FMLPaths.CONFIGDIR.get().resolve("tooltales.properties");
        // Starting from the defaults means any key missing from the file keeps its default after
        // the file is loaded over it.
        Properties properties = defaults();
        if (Files.exists(path)) {
            // If reading fails, keys loaded before the error keep their values and the rest stay
            // at their defaults.
            try (BufferedReader reader = Files.newBufferedReader(path)) {
                properties.load(reader);
            } catch (IOException ignored) {
            }
        } else {
            try {
                // A failed directory creation or write is ignored, and the settings still come
                // from the in-memory defaults.
                Files.createDirectories(path.getParent());
                try (BufferedWriter writer = Files.newBufferedWriter(path)) {
                    properties.store(writer, "Tool Tales config");
                }
            } catch (IOException ignored) {
            }
        }

        // Boolean.parseBoolean gives false for anything but a case-insensitive "true", so a value
        // such as "yes" turns the feature off.
        enabled = Boolean.parseBoolean(properties.getProperty("enabled", "true"));
        // The file key here differs from the field name, as it also does for
        // enableFunnyFlavorLines.
        onlyRenamedItems = Boolean.parseBoolean(properties.getProperty("onlyTrackRenamedItems", "true"));
        showTooltip = Boolean.parseBoolean(properties.getProperty("showTooltip", "true"));
        int lines;
        try {
            lines = Integer.parseInt(properties.getProperty("maxTooltipLines", "5"));
        } catch (NumberFormatException ignored) {
            lines = 5;
        }
        // Clamped to 1..8, so 0 becomes 1 and 12 becomes 8. A value that is not a number falls
        // back to 5.
        maxTooltipLines = Math.max(1, Math.min(8, lines));
        funnyFlavorLines = Boolean.parseBoolean(properties.getProperty("enableFunnyFlavorLines", "true"));
    }

    /**
     * Each key matches one read in load, so a freshly written file lists every setting.
     */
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
