/*
 * Keeps per-stack usage counts in a child compound named ToolTales inside the stack's
 * class_9334.field_49628 component, and turns them into command and tooltip text. Each update runs
 * canTrack, then read, edits the returned compound, then write, which stores a fresh component
 * built from the whole custom compound. canTrack gates updates on enabled, a non-empty stack and,
 * when onlyRenamedItems is set, the field_49631 component. tooltip applies its own gate plus the
 * line cap. Favourites are stored as per-value hidden counters beside the winning value.
 */
package com.jaltevia.tooltales.fabric;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class ToolTalesMemory {
    /**
     * Every counter and favourite lives under this key; clear removes only this key, leaving any
     * other custom data in place.
     */
    private static final String ROOT = "ToolTales";

    private ToolTalesMemory() {
    }

    public static void increment(class_1799 stack, String key, int amount) {
        if (!canTrack(stack)) {
            return;
        }

        class_2487 root = read(stack);
        // A missing key reads as 0, so the first call stores amount; Java int addition wraps past
        // 2147483647.
        root.method_10569(key, intValue(root, key) + amount);
        write(stack, root);
    }

    public static void noteFavorite(class_1799 stack, String key, String value) {
        if (!canTrack(stack) || value == null || value.isBlank()) {
            return;
        }

        class_2487 root = read(stack);
        // Each value gets its own counter under key.value, for example
        // favoriteBlock.minecraft:stone, stored next to the favourite itself.
        String countKey = key + "." + value;
        root.method_10569(countKey, intValue(root, countKey) + 1);

        String current = stringValue(root, key);
        // A newcomer takes over on a tie: if stone is favourite at 3 and dirt reaches 3, dirt
        // becomes favourite; when value equals current, both sides read the same counter, so it
        // stays.
        if (current.isEmpty() || intValue(root, countKey) >= intValue(root, key + "." + current)) {
            root.method_10582(key, value);
        }
        write(stack, root);
    }

    public static void clear(class_1799 stack) {
        // Rewrites the custom component even when ROOT was absent, and does not go through
        // canTrack.
        class_2487 custom = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        custom.method_10551(ROOT);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(custom));
    }

    public static class_2561 info(class_1799 stack) {
        if (!hasMemory(stack)) {
            return class_2561.method_43470("No Tool Tales memory on this item.");
        }

        class_2487 root = read(stack);
        return class_2561.method_43470("Tool Tales: blocks=" + intValue(root, "blocksMined")
                + ", uses=" + intValue(root, "timesUsed")
                + ", combat=" + intValue(root, "combatUses")
                + ", defeated=" + intValue(root, "mobsDefeated")
                + ", casts=" + intValue(root, "casts"));
    }

    public static List<class_2561> tooltip(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        // The tooltip needs the name component even when onlyRenamedItems is false, so counts
        // stored on unnamed stacks are never shown here.
        if (!ToolTalesConfig.enabled || !ToolTalesConfig.showTooltip || !isNamed(stack) || !hasMemory(stack)) {
            return lines;
        }

        class_2487 root = read(stack);
        // The header comes first; addStat and addNamed skip zero counts and empty favourites, so
        // the list length varies.
        lines.add(class_2561.method_43470("Tool Tale").method_27692(class_124.field_1063));
        addStat(lines, "Blocks mined", intValue(root, "blocksMined"));
        addNamed(lines, "Favorite block", stringValue(root, "favoriteBlock"));
        addStat(lines, "Times used", intValue(root, "timesUsed"));
        addStat(lines, "Combat uses", intValue(root, "combatUses"));
        addStat(lines, "Mobs defeated", intValue(root, "mobsDefeated"));
        addNamed(lines, "Favorite mob", stringValue(root, "favoriteMob"));
        addStat(lines, "Times cast", intValue(root, "casts"));

        if (ToolTalesConfig.funnyFlavorLines) {
            String flavor = flavor(root);
            if (!flavor.isEmpty()) {
                lines.add(class_2561.method_43470(flavor).method_27692(class_124.field_1063));
            }
        }

        // Trim from just above the last line so the final line is kept
        while (lines.size() > ToolTalesConfig.maxTooltipLines) {
            // With maxTooltipLines 5 and seven lines (header, five stats, flavour), indices 5 then
            // 4 are removed, leaving header, three stats and flavour; with a cap of 1 only the
            // last line survives.
            lines.remove(lines.size() - 2);
        }
        return lines;
    }

    private static void addStat(List<class_2561> lines, String label, int value) {
        // Zero and negative counts produce no line.
        if (value > 0) {
            lines.add(class_2561.method_43470(label + ": " + value).method_27692(class_124.field_1080));
        }
    }

    private static void addNamed(List<class_2561> lines, String label, String value) {
        if (!value.isEmpty()) {
            lines.add(class_2561.method_43470(label + ": " + pretty(value)).method_27692(class_124.field_1080));
        }
    }

    /**
     * The mobsDefeated check runs first and wins over every use total; uses excludes mobsDefeated,
     * so 300 mined plus 250 used gives 550 and the 500 line. Thresholds are tested from highest
     * down so the first match is the largest reached.
     */
    private static String flavor(class_2487 root) {
        int uses = intValue(root, "timesUsed") + intValue(root, "blocksMined") + intValue(root, "combatUses") + intValue(root, "casts");
        if (intValue(root, "mobsDefeated") >= 100) {
            return "This blade has stories to tell.";
        }
        if (uses >= 5000) {
            return "This item is heavy with old memories.";
        }
        if (uses >= 1000) {
            return "This tool has seen many days.";
        }
        if (uses >= 500) {
            return "This pickaxe has seen the dark.";
        }
        if (uses >= 100) {
            return "This tool remembers its first block.";
        }
        return "";
    }

    private static boolean canTrack(class_1799 stack) {
        // An empty stack is never tracked; the name component is required only while
        // onlyRenamedItems is true.
        return ToolTalesConfig.enabled && !stack.method_7960() && (!ToolTalesConfig.onlyRenamedItems || isNamed(stack));
    }

    private static boolean isNamed(class_1799 stack) {
        return stack.method_57826(class_9334.field_49631);
    }

    private static boolean hasMemory(class_1799 stack) {
        // True whenever ROOT exists, even as an empty compound, in which case the tooltip is just
        // the header line.
        return stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461().method_10545(ROOT);
    }

    private static class_2487 read(class_1799 stack) {
        class_2487 custom = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        // An absent ROOT gets an empty compound, and the orElseGet fallback also supplies a new
        // empty one, so callers never receive null.
        if (!custom.method_10545(ROOT)) {
            custom.method_10566(ROOT, new class_2487());
        }
        return custom.method_10562(ROOT).orElseGet(class_2487::new);
    }

    private static void write(class_1799 stack, class_2487 root) {
        class_2487 custom = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        // Reads the custom component again and replaces ROOT with the edited compound before
        // storing a new component built from it.
        custom.method_10566(ROOT, root);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(custom));
    }

    /**
     * Drops everything up to the first colon and capitalises each underscore-separated part, for
     * example minecraft:diamond_ore becomes Diamond Ore; empty parts from doubled underscores are
     * skipped, and letters after the first are left as they are.
     */
    private static String pretty(String id) {
        int colon = id.indexOf(':');
        String name = colon >= 0 ? id.substring(colon + 1) : id;
        String[] parts = name.split("_");
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part.isEmpty()) {
                continue;
            }
            if (!builder.isEmpty()) {
                builder.append(' ');
            }
            builder.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return builder.toString();
    }

    private static int intValue(class_2487 compound, String key) {
        // Yields 0 when method_10550 returns nothing, which the counters rely on for their first
        // increment.
        return compound.method_10550(key).orElse(0);
    }

    private static String stringValue(class_2487 compound, String key) {
        // An empty string means no favourite; addNamed and noteFavorite test for it with isEmpty.
        return compound.method_10558(key).orElse("");
    }
}
