/*
 * Turns server-side game events into per-item statistics by passing the player's main-hand stack
 * to ToolTalesMemory, which decides whether the stack is tracked and stores the counts on it. It
 * also appends stored stats to item tooltips and registers a /tooltales command with reset and
 * info subcommands. The handlers are static because the class itself is registered on the game
 * event bus.
 */
package com.jaltevia.tooltales.neoforge;

import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public final class ToolTalesEvents {
    private ToolTalesEvents() {
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Only server players are handled, so only server-side stacks are changed.
        if (!(event.getPlayer() instanceof ServerPlayer serverPlayer)) {
            return;
        }
        ItemStack stack = serverPlayer.getMainHandItem();
        // One break counts as both a mined block and a use, so timesUsed also grows with mining.
        ToolTalesMemory.increment(stack, "blocksMined", 1);
        ToolTalesMemory.increment(stack, "timesUsed", 1);
        ToolTalesMemory.noteFavorite(stack, "favoriteBlock", BuiltInRegistries.BLOCK.getKey(event.getState().getBlock()).toString());
    }

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        // Only hits on living entities count as combat uses.
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer) || !(event.getTarget() instanceof LivingEntity)) {
            return;
        }
        ToolTalesMemory.increment(serverPlayer.getMainHandItem(), "combatUses", 1);
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Credits the kill to whatever the named player holds in the main hand at the moment of
        // death.
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) {
            return;
        }
        ItemStack stack = player.getMainHandItem();
        ToolTalesMemory.increment(stack, "mobsDefeated", 1);
        ToolTalesMemory.noteFavorite(stack, "favoriteMob", BuiltInRegistries.ENTITY_TYPE.getKey(event.getEntity().getType()).toString());
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (event.getHand() != InteractionHand.MAIN_HAND || !(event.getEntity() instanceof ServerPlayer)) {
            return;
        }
        ItemStack stack = event.getItemStack();
        // Right-clicks with a fishing rod add to casts instead of timesUsed.
        if (stack.getItem() instanceof FishingRodItem) {
            ToolTalesMemory.increment(stack, "casts", 1);
        } else {
            ToolTalesMemory.increment(stack, "timesUsed", 1);
        }
    }

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        // An empty list from tooltip leaves the tooltip unchanged.
        event.getToolTip().addAll(ToolTalesMemory.tooltip(event.getItemStack()));
    }

    @SubscribeEvent
    public static void onCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("tooltales")
                .then(Commands.literal("reset").executes(context -> {
                    // getPlayerOrException throws a CommandSyntaxException when the source is not
                    // a player, so the console gets an error.
                    ServerPlayer player = context.getSource().getPlayerOrException();
                    // clear skips the enabled and renamed checks, so reset works even on stacks
                    // that are not tracked.
                    ToolTalesMemory.clear(player.getMainHandItem());
                    context.getSource().sendSuccess(() -> Component.literal("Tool Tales memory reset."), false);
                    return 1;
                }))
                .then(Commands.literal("info").executes(context -> {
                    ServerPlayer player = context.getSource().getPlayerOrException();
                    // info reads the stored counts whatever the config switches say.
                    context.getSource().sendSuccess(() -> ToolTalesMemory.info(player.getMainHandItem()), false);
                    return 1;
                })));
    }
}
