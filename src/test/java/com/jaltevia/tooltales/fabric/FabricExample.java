/*
 * Fires the Fabric events a game would fire, all for the one static PLAYER and whatever stack sits
 * in its MAIN hand. start must come first: it runs the mod's entrypoints so their listeners are
 * attached, then fills COMMANDS. After that, hold places a stack, and mine, hit, kill and use each
 * fire one event. tooltip gathers the lines listeners add, and run executes a command. The tests
 * reuse these helpers, so PLAYER's held stack carries over from one call to the next.
 */
package com.jaltevia.tooltales.fabric;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

/**
 * Does the host's part: Fabric Loader starts the entrypoints of fabric.mod.json, then a player on a
 * server mines, fights and fishes, reads the pickaxe's tooltip and runs /tooltales.
 */
public final class FabricExample {
    static final class_1268 MAIN = class_1268.field_5808;
    /**
     * Every break, hit and use happens in this world; the test builds one with true to show that
     * breaks there are skipped.
     */
    static final class_1937 SERVER = new class_1937(false);
    /**
     * Static fields initialize in order, so PLAYER's type is registered before ZOMBIE's and before
     * the blocks.
     */
    static final class_3222 PLAYER = new class_3222(type("minecraft:player"));
    static final class_1299<class_1309> ZOMBIE = type("minecraft:zombie");
    static final class_2680 STONE = block("minecraft:stone");
    static final class_2680 ORE = block("minecraft:diamond_ore");
    static final CommandDispatcher<class_2168> COMMANDS = new CommandDispatcher<>();

    public static void main(String[] args) throws Exception {
        start();
        class_1799 pickaxe = hold(new class_1792(), "Old Reliable");
        // Five breaks, STONE twice and ORE three times, so ORE leads the pickaxe's block counts 3
        // to 2.
        for (class_2680 state : List.of(STONE, STONE, ORE, ORE, ORE)) {
            mine(state);
        }
        hold(new class_1792(), "Zombie Bane");
        for (int i = 0; i < 2; i++) {
            class_1309 mob = new class_1309(ZOMBIE);
            hit(MAIN, mob);
            kill(mob, PLAYER);
        }
        hold(new class_1787(), "Lucky Line");
        use(MAIN);

        System.out.println("Old Reliable's tooltip:");
        tooltip(pickaxe).forEach(line -> System.out.println("  " + line));
        // The pickaxe goes back into MAIN because the commands act on the held stack, which is
        // still the third stack at this point.
        PLAYER.method_6122(MAIN, pickaxe);
        for (String command : List.of("tooltales info", "tooltales reset", "tooltales info")) {
            System.out.println("/" + command + " -> " + run(command));
        }
    }

    static void start() {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        // Fired after the entrypoints so that a listener they registered is already attached;
        // registry access and environment are passed as null.
        CommandRegistrationCallback.EVENT.invoker().register(COMMANDS, null, null);
    }

    static class_1299<class_1309> type(String id) {
        return class_7923.field_41177.register(new class_1299<>(), id);
    }

    static class_2680 block(String id) {
        return new class_2680(class_7923.field_41175.register(new class_2248(), id));
    }

    /**
     * Replaces whatever MAIN held and returns the very stack now held, so later events and tooltip
     * calls work on that one object.
     */
    static class_1799 hold(class_1792 item, String name) {
        class_1799 stack = new class_1799(item);
        if (name != null) {
            stack.method_57379(class_9334.field_49631, class_2561.method_43470(name));
        }
        PLAYER.method_6122(MAIN, stack);
        return stack;
    }

    static void mine(class_2680 state) {
        // Position and block entity are null, which leaves listeners only the world, the player
        // and the state to work from.
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(SERVER, PLAYER, null, state, null);
    }

    static void hit(class_1268 hand, class_1297 target) {
        AttackEntityCallback.EVENT.invoker().interact(PLAYER, SERVER, hand, target, null);
    }

    static void kill(class_1309 mob, class_1297 killer) {
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(mob, new class_1282(killer));
    }

    static void use(class_1268 hand) {
        UseItemCallback.EVENT.invoker().interact(PLAYER, SERVER, hand);
    }

    /**
     * Starts from an empty list, so an item that no listener describes yields an empty result.
     */
    static List<String> tooltip(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        ItemTooltipCallback.EVENT.invoker().getTooltip(stack, null, null, lines);
        return lines.stream().map(Object::toString).toList();
    }

    static String run(String command) throws Exception {
        // A new source is made each time, so get(0) is the first feedback of this command alone.
        class_2168 source = new class_2168(PLAYER);
        COMMANDS.execute(command, source);
        return source.feedback().get(0).toString();
    }
}
