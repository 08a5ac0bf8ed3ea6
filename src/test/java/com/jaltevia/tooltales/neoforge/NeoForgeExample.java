/*
 * Drives the mod by posting NeoForge events on NeoForge.EVENT_BUS, all for the one static PLAYER
 * and the stack in its MAIN hand. start must come first: it checks the @Mod id against
 * META-INF/neoforge.mods.toml, constructs the mod class with a freshly built mod bus, then posts
 * RegisterCommandsEvent to fill COMMANDS. The helpers post one game event each, tooltip gathers
 * the lines listeners add, and run executes a command against the held stack.
 */
package com.jaltevia.tooltales.neoforge;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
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
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Does the host's part: NeoForge matches the @Mod class to neoforge.mods.toml and constructs it
 * with a mod bus, then a player on a server mines, fights and fishes, reads the pickaxe's tooltip
 * and runs /tooltales.
 */
public final class NeoForgeExample {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    /**
     * Field order matters: PLAYER's type is registered before ZOMBIE's and before the blocks.
     */
    static final ServerPlayer PLAYER = new ServerPlayer(type("minecraft:player"));
    static final EntityType<LivingEntity> ZOMBIE = type("minecraft:zombie");
    static final BlockState STONE = block("minecraft:stone");
    static final BlockState ORE = block("minecraft:diamond_ore");
    static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();

    public static void main(String[] args) throws Exception {
        start();
        ItemStack pickaxe = hold(new Item(), "Old Reliable");
        // Three ORE breaks to two STONE breaks give the pickaxe ORE as its leading block.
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
        // The rod is in MAIN now; the pickaxe goes back so that info and reset act on it.
        PLAYER.setItemInHand(MAIN, pickaxe);
        for (String command : List.of("tooltales info", "tooltales reset", "tooltales info")) {
            System.out.println("/" + command + " -> " + run(command));
        }
    }

    static void start() throws Exception {
        // The file must be on the classpath and contain modId="<id>" exactly as it is built here.
        String modsToml = new String(NeoForgeExample.class.getResourceAsStream("/META-INF/neoforge.mods.toml").readAllBytes(), StandardCharsets.UTF_8);
        String modId = ToolTalesNeoForge.class.getAnnotation(Mod.class).value();
        if (!modsToml.contains("modId=\"" + modId + "\"")) {
            throw new IllegalStateException("META-INF/neoforge.mods.toml does not declare " + modId);
        }
        // The constructor must take an IEventBus; the bus built here is separate from
        // NeoForge.EVENT_BUS, which carries every game event below.
        ToolTalesNeoForge.class.getConstructor(IEventBus.class).newInstance(BusBuilder.builder().build());
        // Posted only after construction, so a command listener attached by the mod class receives
        // COMMANDS.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
    }

    static <T extends Entity> EntityType<T> type(String id) {
        return BuiltInRegistries.ENTITY_TYPE.register(new EntityType<>(), id);
    }

    static BlockState block(String id) {
        return new BlockState(BuiltInRegistries.BLOCK.register(new Block(), id));
    }

    /**
     * Swaps the new stack into MAIN and returns it, so later events and reads act on that object;
     * without a name, no CUSTOM_NAME is set.
     */
    static ItemStack hold(Item item, String name) {
        ItemStack stack = new ItemStack(item);
        if (name != null) {
            stack.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        }
        PLAYER.setItemInHand(MAIN, stack);
        return stack;
    }

    static void mine(BlockState state) {
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(state, PLAYER));
    }

    /**
     * The attack event carries no hand, only PLAYER and the target.
     */
    static void hit(Entity target) {
        NeoForge.EVENT_BUS.post(new AttackEntityEvent(PLAYER, target));
    }

    static void kill(LivingEntity mob, Entity killer) {
        // The DamageSource wraps killer, which decides whom the death is credited to.
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(mob, new DamageSource(killer)));
    }

    static void use(InteractionHand hand) {
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(PLAYER, hand));
    }

    static List<String> tooltip(ItemStack stack) {
        // Empty to start, so only lines added by listeners come back.
        List<Component> lines = new ArrayList<>();
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        return lines.stream().map(Object::toString).toList();
    }

    static String run(String command) throws Exception {
        // A new source each call, so get(0) is the first feedback of this command.
        CommandSourceStack source = new CommandSourceStack(PLAYER);
        COMMANDS.execute(command, source);
        return source.feedback().get(0).toString();
    }
}
