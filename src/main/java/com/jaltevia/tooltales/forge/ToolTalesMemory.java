/*
 * Keeps per-stack usage memory in a "ToolTales" compound inside the item stack's tag and renders
 * it as tooltip lines or a chat summary. increment and noteFavorite first pass canTrack, then read
 * the compound, change it and write it back. tooltip and info check hasMemory first, so read never
 * has to create the compound for them. clear removes the compound outright.
 */
package com.jaltevia.tooltales.forge;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class ToolTalesMemory {
    /**
     * Name of the compound in the stack's tag that holds every counter and favorite key.
     */
    private static final String ROOT = "ToolTales";

    private ToolTalesMemory() {
    }

    public static void increment(ItemStack stack, String key, int amount) {
        if (!canTrack(stack)) {
            return;
        }
        CompoundTag root = read(stack);
        // read creates the ROOT compound when absent, so the first increment on a fresh stack
        // starts from an empty compound.
        root.m_128405_(key, root.m_128451_(key) + amount);
        write(stack, root);
    }

    public static void noteFavorite(ItemStack stack, String key, String value) {
        if (!canTrack(stack) || value == null || value.isBlank()) {
            return;
        }
        CompoundTag root = read(stack);
        // Per-value counts live under "<key>.<value>"; the key itself holds the current favorite.
        String countKey = key + "." + value;
        root.m_128405_(countKey, root.m_128451_(countKey) + 1);
        String current = root.m_128461_(key);
        // A value becomes favorite when none is set yet or when its count reaches or passes the
        // current favorite's count, so ties go to the newest value; for example, stone is favorite
        // at 3 and dirt reaches 3 on this call, so dirt takes over.
        if (current.isEmpty() || root.m_128451_(countKey) >= root.m_128451_(key + "." + current)) {
            root.m_128359_(key, value);
        }
        write(stack, root);
    }

    public static void clear(ItemStack stack) {
        // Only a stack with a tag can hold memory; the rest of that tag is left untouched.
        if (stack.m_41782_()) {
            stack.m_41783_().m_128473_(ROOT);
        }
    }

    public static Component info(ItemStack stack) {
        if (!hasMemory(stack)) {
            return Component.m_237113_("No Tool Tales memory on this item.");
        }
        CompoundTag root = read(stack);
        return Component.m_237113_("Tool Tales: blocks=" + root.m_128451_("blocksMined")
                + ", uses=" + root.m_128451_("timesUsed")
                + ", combat=" + root.m_128451_("combatUses")
                + ", defeated=" + root.m_128451_("mobsDefeated")
                + ", casts=" + root.m_128451_("casts"));
    }

    public static List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // Unlike canTrack, the tooltip always requires a name, so with onlyRenamedItems off,
        // unnamed stacks gain memory that only info shows.
        if (!ToolTalesConfig.enabled || !ToolTalesConfig.showTooltip || !isNamed(stack) || !hasMemory(stack)) {
            return lines;
        }

        CompoundTag root = read(stack);
        lines.add(Component.m_237113_("Tool Tale").m_130940_(ChatFormatting.DARK_GRAY));
        // Only nonzero stats and non-empty favorites add lines, so the header, five stats, two
        // favorites and a flavor line give at most nine lines.
        addStat(lines, "Blocks mined", root.m_128451_("blocksMined"));
        addNamed(lines, "Favorite block", root.m_128461_("favoriteBlock"));
        addStat(lines, "Times used", root.m_128451_("timesUsed"));
        addStat(lines, "Combat uses", root.m_128451_("combatUses"));
        addStat(lines, "Mobs defeated", root.m_128451_("mobsDefeated"));
        addNamed(lines, "Favorite mob", root.m_128461_("favoriteMob"));
        addStat(lines, "Times cast", root.m_128451_("casts"));

        if (ToolTalesConfig.funnyFlavorLines) {
            String flavor = flavor(root);
            if (!flavor.isEmpty()) {
                lines.add(Component.m_237113_(flavor).m_130940_(ChatFormatting.DARK_GRAY));
            }
        }

        // Trim from the second-to-last line so the last line is kept.
        while (lines.size() > ToolTalesConfig.maxTooltipLines) {
            // With maxTooltipLines 5 and nine lines, four removals at size - 2 keep the header,
            // the next three lines and the final line.
            lines.remove(lines.size() - 2);
        }

        return lines;
    }

    private static void addStat(List<Component> lines, String label, int value) {
        if (value > 0) {
            lines.add(Component.m_237113_(label + ": " + value).m_130940_(ChatFormatting.GRAY));
        }
    }

    private static void addNamed(List<Component> lines, String label, String value) {
        if (!value.isEmpty()) {
            lines.add(Component.m_237113_(label + ": " + pretty(value)).m_130940_(ChatFormatting.GRAY));
        }
    }

    private static String flavor(CompoundTag root) {
        // uses leaves mobsDefeated out, and the checks run from the kill line down through falling
        // thresholds so the first match wins: 120 kills gives the blade line whatever the uses,
        // while 600 uses and 5 kills gives the 500 line.
        int uses = root.m_128451_("timesUsed") + root.m_128451_("blocksMined") + root.m_128451_("combatUses") + root.m_128451_("casts");
        if (root.m_128451_("mobsDefeated") >= 100) {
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
        // Below 100 uses and 100 kills there is no flavor text, and tooltip adds no line for it.
        return "";
    }

    private static boolean canTrack(ItemStack stack) {
        // Tracking needs tracking enabled in config and a stack for which m_41619_ is false, and
        // it needs a name only while onlyRenamedItems is on.
        return ToolTalesConfig.enabled && !stack.m_41619_() && (!ToolTalesConfig.onlyRenamedItems || isNamed(stack));
    }

    private static boolean isNamed(ItemStack stack) {
        return stack.m_41788_();
    }

    private static boolean hasMemory(ItemStack stack) {
        return stack.m_41782_() && stack.m_41783_().m_128441_(ROOT);
    }

    private static CompoundTag read(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_(ROOT)) {
            // Adds an empty compound when ROOT is missing so the value returned below is never
            // absent.
            tag.m_128365_(ROOT, new CompoundTag());
        }
        return tag.m_128469_(ROOT);
    }

    private static void write(ItemStack stack, CompoundTag root) {
        stack.m_41784_().m_128365_(ROOT, root);
    }

    // Turns a registry id such as "minecraft:iron_ore" into "Iron Ore".
    private static String pretty(String id) {
        int colon = id.indexOf(':');
        String name = colon >= 0 ? id.substring(colon + 1) : id;
        // Empty pieces from doubled underscores are skipped and each remaining piece gets an
        // upper-case first letter, so "mod:__big_rock" becomes "Big Rock".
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
}
