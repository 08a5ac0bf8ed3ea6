/*
 * Loads the config, then registers Fabric event handlers that turn player actions into counter
 * updates through ToolTalesMemory, all applied to the stack returned by method_6047() on a
 * class_3222 player. Breaking a block, attacking, killing, and using an item each bump different
 * keys. Whether anything is stored is decided per stack by ToolTalesMemory, not here. It also
 * registers a tooltales command whose reset and info branches act on the stack of the class_3222
 * running it.
 */
package com.jaltevia.tooltales.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1787;
import net.minecraft.class_1799;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public final class ToolTalesFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // The config has to be loaded before any handler fires, because ToolTalesMemory checks
        // enabled and onlyRenamedItems on every update.
        ToolTalesConfig.load();

        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // The stack is read after the break, and one break adds 1 to both blocksMined and
            // timesUsed, so timesUsed mixes breaks with the item uses counted by the
            // UseItemCallback handler.
            if (!world.method_8608() && player instanceof class_3222 serverPlayer) {
                class_1799 stack = serverPlayer.method_6047();
                ToolTalesMemory.increment(stack, "blocksMined", 1);
                ToolTalesMemory.increment(stack, "timesUsed", 1);
                // The favourite is keyed by the id string that class_7923.field_41175.method_10221
                // gives for the broken block; noteFavorite keeps a separate count for each id.
                ToolTalesMemory.noteFavorite(stack, "favoriteBlock", class_7923.field_41175.method_10221(state.method_26204()).toString());
            }
        });

        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // combatUses counts attacks on class_1309 targets made with hand field_5808,
            // independent of whether the target dies; deaths are counted separately by the
            // AFTER_DEATH handler.
            if (!world.method_8608() && hand == class_1268.field_5808 && player instanceof class_3222 serverPlayer && entity instanceof class_1309) {
                ToolTalesMemory.increment(serverPlayer.method_6047(), "combatUses", 1);
            }
            // The same result is returned on every path, whether or not a use was counted.
            return class_1269.field_5811;
        });

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // Credit goes to the class_3222 returned by the damage source's method_5529(), and to
            // whatever stack it holds at the moment of death, which need not be the stack that
            // landed earlier hits.
            if (damageSource.method_5529() instanceof class_3222 player) {
                class_1799 stack = player.method_6047();
                ToolTalesMemory.increment(stack, "mobsDefeated", 1);
                ToolTalesMemory.noteFavorite(stack, "favoriteMob", class_7923.field_41177.method_10221(entity.method_5864()).toString());
            }
        });

        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (!world.method_8608() && hand == class_1268.field_5808 && player instanceof class_3222 serverPlayer) {
                class_1799 stack = serverPlayer.method_6047();
                // A class_1787 item adds to casts instead of timesUsed, so a single use never
                // raises both counters.
                if (stack.method_7909() instanceof class_1787) {
                    ToolTalesMemory.increment(stack, "casts", 1);
                } else {
                    ToolTalesMemory.increment(stack, "timesUsed", 1);
                }
            }
            return class_1269.field_5811;
        });

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("tooltales")
                .then(class_2170.method_9247("reset").executes(ctx -> {
                    // reset removes the whole ToolTales compound from the stack;
                    // ToolTalesMemory.clear does not consult the config, so it works even when
                    // tracking is off.
                    class_3222 player = ctx.getSource().method_9207();
                    ToolTalesMemory.clear(player.method_6047());
                    ctx.getSource().method_9226(() -> class_2561.method_43470("Tool Tales memory reset."), false);
                    return 1;
                }))
                .then(class_2170.method_9247("info").executes(ctx -> {
                    class_3222 player = ctx.getSource().method_9207();
                    // info reports the counts whenever memory is present; unlike the tooltip, it
                    // ignores enabled, showTooltip and whether the item is named.
                    ctx.getSource().method_9226(() -> ToolTalesMemory.info(player.method_6047()), false);
                    return 1;
                }))));
    }
}
