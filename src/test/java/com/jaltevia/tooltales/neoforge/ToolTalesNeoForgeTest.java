/*
 * Exercises the mod through NeoForgeExample's helpers; each test holds a new stack, so its counts
 * begin at zero even though PLAYER is shared. startWithoutConfig removes the config file and
 * expects start to write it. config rewrites the file and reloads it, and defaults deletes it
 * after each test and reloads, so tests never see one another's settings.
 */
package com.jaltevia.tooltales.neoforge;

import static com.jaltevia.tooltales.neoforge.NeoForgeExample.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

class ToolTalesNeoForgeTest {
    static final Path CONFIG = Path.of("config", "tooltales.properties");
    static final String NONE = "No Tool Tales memory on this item.";

    @BeforeAll
    static void startWithoutConfig() throws Exception {
        Files.deleteIfExists(CONFIG);
        start();
        assertTrue(Files.exists(CONFIG));
    }

    @AfterEach
    void defaults() throws Exception {
        // Files.delete throws if no file is there, so every test must leave one behind.
        Files.delete(CONFIG);
        ToolTalesConfig.load();
    }

    static void config(String text) throws Exception {
        Files.writeString(CONFIG, text);
        ToolTalesConfig.load();
    }

    static String info() throws Exception {
        return run("tooltales info");
    }

    @Test
    void configIsWrittenWithDefaultsThenRead() throws Exception {
        assertTrue(Files.readString(CONFIG).contains("maxTooltipLines=5"));
        config("maxTooltipLines=20\nshowTooltip=no");
        // An oversized 20 is clamped to 8, and no is read as false for showTooltip while enabled
        // stays true.
        assertEquals(8, ToolTalesConfig.maxTooltipLines);
        assertTrue(!ToolTalesConfig.showTooltip && ToolTalesConfig.enabled);
        // 0 is lifted to 1; a value that does not parse as a number falls back to 5.
        config("maxTooltipLines=0");
        assertEquals(1, ToolTalesConfig.maxTooltipLines);
        config("maxTooltipLines=lots");
        assertEquals(5, ToolTalesConfig.maxTooltipLines);
    }

    @Test
    void miningCountsAndTheNewestTieIsTheFavourite() throws Exception {
        ItemStack pickaxe = hold(new Item(), "Pick");
        mine(STONE);
        mine(ORE);
        Player client = new Player(type("minecraft:player"));
        client.setItemInHand(MAIN, pickaxe);
        // A plain Player breaking with the same pickaxe is not counted, so the totals stay at
        // blocks=2 and uses=2.
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(STONE, client));
        assertEquals("Tool Tales: blocks=2, uses=2, combat=0, defeated=0, casts=0", info());
        // Stone 1 and Diamond Ore 1 tie and the later break decides, giving Diamond Ore, then
        // Stone once a second Stone breaks.
        assertTrue(tooltip(pickaxe).contains("Favorite block: Diamond Ore"));
        mine(STONE);
        assertTrue(tooltip(pickaxe).contains("Favorite block: Stone"));
    }

    @Test
    void onlyHitsOnLivingTargetsCount() throws Exception {
        hold(new Item(), "Sword");
        hit(new LivingEntity(ZOMBIE));
        // The minecraft:boat target is an Entity, not a LivingEntity, so only the first hit
        // reaches combat.
        hit(new Entity(type("minecraft:boat")));
        assertTrue(info().contains("combat=1,"));
    }

    @Test
    void killsByThePlayerCountWithTheFavouriteMob() throws Exception {
        ItemStack sword = hold(new Item(), "Sword");
        kill(new LivingEntity(ZOMBIE), PLAYER);
        LivingEntity zombie = new LivingEntity(ZOMBIE);
        zombie.setItemInHand(MAIN, sword);
        // A zombie holding the sword is the killer, so this death does not count.
        kill(new LivingEntity(ZOMBIE), zombie);
        assertTrue(info().contains("defeated=1,"));
        assertTrue(tooltip(sword).contains("Favorite mob: Zombie"));
    }

    @Test
    void mainHandUseCountsCastsForRodsAndUsesForTheRest() throws Exception {
        ItemStack rod = hold(new FishingRodItem(), "Rod");
        // Holding the rod in both hands shows that the off-hand use is dropped for its hand, not
        // its item.
        PLAYER.setItemInHand(InteractionHand.OFF_HAND, rod);
        use(MAIN);
        use(InteractionHand.OFF_HAND);
        assertEquals("Tool Tales: blocks=0, uses=0, combat=0, defeated=0, casts=1", info());
        hold(new Item(), "Stick");
        use(MAIN);
        assertEquals("Tool Tales: blocks=0, uses=1, combat=0, defeated=0, casts=0", info());
    }

    @Test
    void unnamedStacksAreTrackedOnlyWhenAllowedAndNothingWhileDisabled() throws Exception {
        ItemStack plain = hold(new Item(), null);
        use(MAIN);
        // Unnamed stacks are skipped under the default config.
        assertEquals(NONE, info());
        config("onlyTrackRenamedItems=false");
        use(MAIN);
        assertTrue(info().contains("uses=1,"));
        // The stack is counted once this is allowed, yet the unnamed stack's tooltip remains
        // empty.
        assertEquals(List.of(), tooltip(plain));
        config("enabled=false");
        hold(new Item(), "Stick");
        use(MAIN);
        assertEquals(NONE, info());
    }

    @Test
    void tooltipShowsTheStatsTrimmedToTheLastLineUnlessTurnedOff() throws Exception {
        ItemStack rod = hold(new FishingRodItem(), "Rod");
        assertEquals(List.of(), tooltip(rod));
        mine(ORE);
        hit(new LivingEntity(ZOMBIE));
        use(MAIN);
        assertEquals(List.of("Tool Tale", "Blocks mined: 1", "Favorite block: Diamond Ore", "Times used: 1", "Times cast: 1"), tooltip(rod));
        config("maxTooltipLines=1");
        // Trimming drops lines from the front, so one line leaves only the cast count.
        assertEquals(List.of("Times cast: 1"), tooltip(rod));
        config("showTooltip=false");
        assertEquals(List.of(), tooltip(rod));
        config("enabled=false");
        assertEquals(List.of(), tooltip(rod));
    }

    @Test
    void flavourLineClimbsWithUsesAndKillsComeFirst() throws Exception {
        ItemStack stick = hold(new Item(), "Stick");
        int[] uses = {99, 100, 500, 1000, 5000};
        String[] lines = {"Times used: 99", "This tool remembers its first block.", "This pickaxe has seen the dark.",
            "This tool has seen many days.", "This item is heavy with old memories."};
        // used persists across steps, reaching 99, 100, 500, 1000 and 5000 uses, and the final
        // tooltip line is compared at each.
        for (int used = 0, i = 0; i < uses.length; i++) {
            for (; used < uses[i]; used++) {
                use(MAIN);
            }
            List<String> tooltip = tooltip(stick);
            assertEquals(lines[i], tooltip.get(tooltip.size() - 1));
        }
        for (int i = 0; i < 100; i++) {
            kill(new LivingEntity(ZOMBIE), PLAYER);
        }
        // The kill line shows after 100 kills despite the uses-based line for 5000.
        assertTrue(tooltip(stick).contains("This blade has stories to tell."));
    }

    @Test
    void resetRemovesOnlyToolTalesEvenWhileDisabled() throws Exception {
        ItemStack stick = hold(new Item(), "Stick");
        CompoundTag other = new CompoundTag();
        other.putString("Owner", "Alex");
        // Custom data the mod did not write, stored before the use, to show that reset keeps it.
        stick.set(DataComponents.CUSTOM_DATA, CustomData.of(other));
        use(MAIN);
        config("enabled=false");
        // Reset is not blocked by enabled=false, unlike recording.
        assertEquals("Tool Tales memory reset.", run("tooltales reset"));
        assertEquals(NONE, info());
        // Owner survives in the stack's CUSTOM_DATA after the mod's memory is gone.
        assertEquals("Alex", stick.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString("Owner").get());
    }
}
