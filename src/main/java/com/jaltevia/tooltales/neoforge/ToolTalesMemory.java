/*
 * Stores and renders per-item statistics in a "ToolTales" compound inside an item stack's custom
 * data component. Each update reads a copy of that compound, changes it and writes it back,
 * replacing only the ToolTales entry. Recording is gated by the config and, when onlyRenamedItems
 * is set, by a custom name, while the tooltip always needs a custom name. Favorites also keep a
 * hidden count for each candidate value.
 */
package com.jaltevia.tooltales.neoforge;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class ToolTalesMemory {
    private static final String ROOT = "ToolTales";

    private ToolTalesMemory() {
    }

    public static void increment(ItemStack stack, String key, int amount) {
        if (!canTrack(stack)) {
            return;
        }
        // read returns a copy, so the stack is unchanged until write runs.
        CompoundTag root = read(stack);
        // A missing key reads as 0, so a first increment of 1 stores 1.
        root.putInt(key, intValue(root, key) + amount);
        write(stack, root);
    }

    public static void noteFavorite(ItemStack stack, String key, String value) {
        if (!canTrack(stack) || value == null || value.isBlank()) {
            return;
        }
        CompoundTag root = read(stack);
        // Per-value counts live under "<key>.<value>"; the key itself holds the current favorite.
        String countKey = key + "." + value;
        root.putInt(countKey, intValue(root, countKey) + 1);
        String current = stringValue(root, key);
        // Ties go to the newest value: if stone has 3 and dirt reaches 3, dirt becomes the
        // favorite.
        if (current.isEmpty() || intValue(root, countKey) >= intValue(root, key + "." + current)) {
            root.putString(key, value);
        }
        write(stack, root);
    }

    public static void clear(ItemStack stack) {
        // Removes the whole compound, counts and favorites alike, while any other custom data
        // stays.
        CompoundTag custom = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        custom.remove(ROOT);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(custom));
    }

    public static Component info(ItemStack stack) {
        // Unlike tooltip, info ignores the config switches and the custom name.
        if (!hasMemory(stack)) {
            return Component.literal("No Tool Tales memory on this item.");
        }
        CompoundTag root = read(stack);
        return Component.literal("Tool Tales: blocks=" + intValue(root, "blocksMined")
                + ", uses=" + intValue(root, "timesUsed")
                + ", combat=" + intValue(root, "combatUses")
                + ", defeated=" + intValue(root, "mobsDefeated")
                + ", casts=" + intValue(root, "casts"));
    }

    public static List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        if (!ToolTalesConfig.enabled || !ToolTalesConfig.showTooltip || !isNamed(stack) || !hasMemory(stack)) {
            return lines;
        }

        CompoundTag root = read(stack);
        // The header is always first, so trimming removes it only when the limit is 1.
        lines.add(Component.literal("Tool Tale").withStyle(ChatFormatting.DARK_GRAY));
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
                lines.add(Component.literal(flavor).withStyle(ChatFormatting.DARK_GRAY));
            }
        }

        // Trim from just before the last line so the final line is kept.
        while (lines.size() > ToolTalesConfig.maxTooltipLines) {
            // With a limit of 5 and 8 lines, indexes 6, 5 and 4 go, leaving the header, the first
            // three stats and the last line. The limit is at least 1, so the loop runs only with
            // two or more lines and the index is never negative.
            lines.remove(lines.size() - 2);
        }
        return lines;
    }

    private static void addStat(List<Component> lines, String label, int value) {
        // Zero counts are left out, so only stats that have happened appear.
        if (value > 0) {
            lines.add(Component.literal(label + ": " + value).withStyle(ChatFormatting.GRAY));
        }
    }

    private static void addNamed(List<Component> lines, String label, String value) {
        if (!value.isEmpty()) {
            lines.add(Component.literal(label + ": " + pretty(value)).withStyle(ChatFormatting.GRAY));
        }
    }

    private static String flavor(CompoundTag root) {
        int uses = intValue(root, "timesUsed") + intValue(root, "blocksMined") + intValue(root, "combatUses") + intValue(root, "casts");
        // A mob count of 100 or more wins over every use threshold; mobsDefeated is not part of
        // the uses sum.
        if (intValue(root, "mobsDefeated") >= 100) {
            return "This blade has stories to tell.";
        }
        // Thresholds go from highest down, so 750 uses gives the 500 line.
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

    private static boolean canTrack(ItemStack stack) {
        return ToolTalesConfig.enabled && !stack.isEmpty() && (!ToolTalesConfig.onlyRenamedItems || isNamed(stack));
    }

    private static boolean isNamed(ItemStack stack) {
        return stack.has(DataComponents.CUSTOM_NAME);
    }

    private static boolean hasMemory(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().contains(ROOT);
    }

    private static CompoundTag read(ItemStack stack) {
        CompoundTag custom = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        // A stack without the compound yields a fresh empty one that callers can fill and write
        // back.
        if (!custom.contains(ROOT)) {
            custom.put(ROOT, new CompoundTag());
        }
        return custom.getCompound(ROOT).orElseGet(CompoundTag::new);
    }

    private static void write(ItemStack stack, CompoundTag root) {
        // Re-reads the current custom data so other keys on the stack survive.
        CompoundTag custom = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        custom.put(ROOT, root);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(custom));
    }

    private static String pretty(String id) {
        int colon = id.indexOf(':');
        // For example, "minecraft:diamond_ore" becomes "Diamond Ore"; only each part's first
        // letter is uppercased.
        String name = colon >= 0 ? id.substring(colon + 1) : id;
        String[] parts = name.split("_");
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // Empty parts come from doubled, leading or trailing underscores.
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

    private static int intValue(CompoundTag compound, String key) {
        return compound.getInt(key).orElse(0);
    }

    private static String stringValue(CompoundTag compound, String key) {
        return compound.getString(key).orElse("");
    }
}
