/*
 * Drives the mod by posting Forge events on MinecraftForge.EVENT_BUS, all for the one static
 * PLAYER and the stack in its MAIN hand. start must run first: it checks the @Mod id against
 * META-INF/mods.toml, constructs the mod class so it can subscribe its listeners, then posts
 * RegisterCommandsEvent to fill COMMANDS. The helpers then post one event each, tooltip collects
 * the lines listeners add, and run executes a command.
 */
package com.jaltevia.tooltales.forge;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Does the host's part: Forge matches the @Mod class to mods.toml and constructs it, then a player
 * on a server mines, fights and fishes, reads the pickaxe's tooltip and runs /tooltales.
 */
public final class ForgeExample {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    /**
     * Initialized before ZOMBIE and the blocks, so the player type is registered first; every
     * event names this player.
     */
    static final ServerPlayer PLAYER = new ServerPlayer(type("minecraft:player"));
    static final EntityType<LivingEntity> ZOMBIE = type("minecraft:zombie");
    static final BlockState STONE = block("minecraft:stone");
    static final BlockState ORE = block("minecraft:diamond_ore");
    static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();

    public static void main(String[] args) throws Exception {
        start();
        ItemStack pickaxe = hold(new Item(), "Old Reliable");
        // ORE is broken three times to STONE's two, so ORE leads the pickaxe's counts.
        for (BlockState state : List.of(STONE, STONE, ORE, ORE, ORE)) {
            mine(state);
        }
        hold(new Item(), "Zombie Bane");
        for (int i = 0; i < 2; i++) {
            LivingEntity mob = new LivingEntity(ZOMBIE);
            hit(mob);
            kill(mob, PLAYER);
        }
        hold(new FishingRodItem(), "Lucky Line");
        use(MAIN);

        System.out.println("Old Reliable's tooltip:");
        tooltip(pickaxe).forEach(line -> System.out.println("  " + line));
        // Puts the pickaxe back in MAIN, since the commands work on the held stack and the rod
        // holds that hand now.
        PLAYER.m_21008_(MAIN, pickaxe);
        for (String command : List.of("tooltales info", "tooltales reset", "tooltales info")) {
            System.out.println("/" + command + " -> " + run(command));
        }
    }

    static void start() throws Exception {
        // The file is read as UTF-8 text, and the check needs the literal form modId="<id>", with
        // the id taken from the @Mod annotation.
        String modsToml = new String(ForgeExample.class.getResourceAsStream("/META-INF/mods.toml").readAllBytes(), StandardCharsets.UTF_8);
        String modId = ToolTalesForge.class.getAnnotation(Mod.class).value();
        if (!modsToml.contains("modId=\"" + modId + "\"")) {
            throw new IllegalStateException("META-INF/mods.toml does not declare " + modId);
        }
        // Needs a public no-argument constructor; any listener it registers must be on the bus
        // before the events below are posted.
        ToolTalesForge.class.getConstructor().newInstance();
        // Posted after construction, so a command listener attached there receives COMMANDS.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
    }

    static <T extends Entity> EntityType<T> type(String id) {
        return BuiltInRegistries.f_256780_.register(new EntityType<>(), id);
    }

    static BlockState block(String id) {
        return new BlockState(BuiltInRegistries.f_256975_.register(new Block(), id));
    }

    /**
     * Replaces what MAIN held and returns that same held stack, so events and tooltip calls act on
     * one object; a null name skips m_41714_.
     */
    static ItemStack hold(Item item, String name) {
        ItemStack stack = new ItemStack(item);
        if (name != null) {
            stack.m_41714_(Component.m_237113_(name));
        }
        PLAYER.m_21008_(MAIN, stack);
        return stack;
    }

    static void mine(BlockState state) {
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(state, PLAYER));
    }

    /**
     * No hand is chosen here: the attack event names only PLAYER and the target.
     */
    static void hit(Entity target) {
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(PLAYER, target));
    }

    static void kill(LivingEntity mob, Entity killer) {
        // A kill is credited through the DamageSource built around killer.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(mob, new DamageSource(killer)));
    }

    static void use(InteractionHand hand) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(PLAYER, hand));
    }

    static List<String> tooltip(ItemStack stack) {
        // Starts empty, so an item no listener touches yields an empty list.
        List<Component> lines = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        return lines.stream().map(Object::toString).toList();
    }

    static String run(String command) throws Exception {
        // A fresh source per command, so get(0) is this command's first feedback.
        CommandSourceStack source = new CommandSourceStack(PLAYER);
        COMMANDS.execute(command, source);
        return source.feedback().get(0).toString();
    }
}
