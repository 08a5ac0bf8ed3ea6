/*
 * Forge event handlers that turn actions by a ServerPlayer into ToolTalesMemory counters and
 * favorites. Block breaks, kills and attacks update the stack from m_21205_, and right clicks
 * update the event's own item stack. The tooltip handler appends the stored memory to an item's
 * tooltip. The command handler registers /tooltales with reset and info subcommands that act on
 * the caller's m_21205_ stack.
 */
package com.jaltevia.tooltales.forge;

import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class ToolTalesEvents {
    private ToolTalesEvents() {
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Handlers return early unless the actor is a ServerPlayer, so counters change only
        // through the server-side player.
        if (!(event.getPlayer() instanceof ServerPlayer serverPlayer)) {
            return;
        }
        ItemStack stack = serverPlayer.m_21205_();
        // One block break counts both as a mined block and as a use of the stack.
        ToolTalesMemory.increment(stack, "blocksMined", 1);
        ToolTalesMemory.increment(stack, "timesUsed", 1);
        // The id string looked up for the broken block's state is one vote in noteFavorite's
        // favoriteBlock tally.
        ToolTalesMemory.noteFavorite(stack, "favoriteBlock", BuiltInRegistries.f_256975_.m_7981_(event.getState().m_60734_()).toString());
    }

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        // Attacks on targets that are not LivingEntity instances are not counted as combat uses.
        if (!(event.getEntity() instanceof ServerPlayer player) || !(event.getTarget() instanceof LivingEntity)) {
            return;
        }
        ToolTalesMemory.increment(player.m_21205_(), "combatUses", 1);
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // A death counts only when m_7639_ on the damage source is a ServerPlayer; the kill goes
        // to whatever stack that player's m_21205_ returns at that moment.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) {
            return;
        }
        ItemStack stack = player.m_21205_();
        ToolTalesMemory.increment(stack, "mobsDefeated", 1);
        ToolTalesMemory.noteFavorite(stack, "favoriteMob", BuiltInRegistries.f_256780_.m_7981_(event.getEntity().m_6095_()).toString());
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // Only main-hand right clicks by a ServerPlayer are counted.
        if (event.getHand() != InteractionHand.MAIN_HAND || !(event.getEntity() instanceof ServerPlayer)) {
            return;
        }
        ItemStack stack = event.getItemStack();
        // Fishing rods add to casts instead of timesUsed, so each right click lands in exactly one
        // counter.
        if (stack.m_41720_() instanceof FishingRodItem) {
            ToolTalesMemory.increment(stack, "casts", 1);
        } else {
            ToolTalesMemory.increment(stack, "timesUsed", 1);
        }
    }

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        // ToolTalesMemory.tooltip returns an empty list when config or the stack rules it out, so
        // the tooltip is then left unchanged.
        event.getToolTip().addAll(ToolTalesMemory.tooltip(event.getItemStack()));
    }

    @SubscribeEvent
    public static void onCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("tooltales")
                .then(Commands.m_82127_("reset").executes(context -> {
                    // The player from m_81375_ is the one whose m_21205_ stack loses its whole
                    // ToolTales compound; the command reports success with 1.
                    ServerPlayer player = context.getSource().m_81375_();
                    ToolTalesMemory.clear(player.m_21205_());
                    context.getSource().m_288197_(() -> Component.m_237113_("Tool Tales memory reset."), false);
                    return 1;
                }))
                .then(Commands.m_82127_("info").executes(context -> {
                    ServerPlayer player = context.getSource().m_81375_();
                    // info reads memory without canTrack, so it still reports stored counts when
                    // tracking is disabled or the stack is unnamed.
                    context.getSource().m_288197_(() -> ToolTalesMemory.info(player.m_21205_()), false);
                    return 1;
                })));
    }
}
