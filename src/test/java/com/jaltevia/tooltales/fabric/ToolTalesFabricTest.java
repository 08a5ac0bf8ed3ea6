/*
 * Checks the mod's behaviour through FabricExample's helpers, with each test holding a fresh stack
 * so its counts start at zero even though PLAYER is shared. startWithoutConfig deletes the config
 * file before start and expects start to write it. config rewrites the file and reloads it, and
 * defaults deletes it after each test and reloads. info runs /tooltales info and returns its
 * reply.
 */
package com.jaltevia.tooltales.fabric;

import static com.jaltevia.tooltales.fabric.FabricExample.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

class ToolTalesFabricTest {
    static final Path CONFIG = Path.of("config", "tooltales.properties");
    static final String NONE = "No Tool Tales memory on this item.";
    /**
     * A second hand value, used to show that hits and uses through it are ignored.
     */
    static final class_1268 OFF = class_1268.field_5810;

    @BeforeAll
    static void startWithoutConfig() throws Exception {
        Files.deleteIfExists(CONFIG);
        start();
        assertTrue(Files.exists(CONFIG));
    }

    @AfterEach
    void defaults() throws Exception {
        // Files.delete throws when the file is missing, so every test must leave one behind.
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
        // 20 is cut to 8; showTooltip=no reads as false while enabled keeps its default of true.
        assertEquals(8, ToolTalesConfig.maxTooltipLines);
        assertTrue(!ToolTalesConfig.showTooltip && ToolTalesConfig.enabled);
        // 0 is raised to 1, and below, text that is not a number falls back to the default 5.
        config("maxTooltipLines=0");
        assertEquals(1, ToolTalesConfig.maxTooltipLines);
        config("maxTooltipLines=lots");
        assertEquals(5, ToolTalesConfig.maxTooltipLines);
    }

    @Test
    void miningCountsAndTheNewestTieIsTheFavourite() throws Exception {
        class_1799 pickaxe = hold(new class_1792(), "Pick");
        mine(STONE);
        mine(ORE);
        // A break in a world built with true is not counted, so the totals are blocks=2 and uses=2
        // from the two breaks above.
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(new class_1937(true), PLAYER, null, STONE, null);
        assertEquals("Tool Tales: blocks=2, uses=2, combat=0, defeated=0, casts=0", info());
        // Stone and Diamond Ore are tied at 1, and the newer one, Diamond Ore, wins; one more
        // Stone then makes it 2 to 1.
        assertTrue(tooltip(pickaxe).contains("Favorite block: Diamond Ore"));
        mine(STONE);
        assertTrue(tooltip(pickaxe).contains("Favorite block: Stone"));
    }

    @Test
    void onlyMainHandHitsOnLivingTargetsCount() throws Exception {
        hold(new class_1792(), "Sword");
        // Of these three hits only the main-hand one on a class_1309 counts; the off-hand hit and
        // the class_1297 target do not.
        hit(MAIN, new class_1309(ZOMBIE));
        hit(OFF, new class_1309(ZOMBIE));
        hit(MAIN, new class_1297(type("minecraft:boat")));
        assertTrue(info().contains("combat=1,"));
    }

    @Test
    void killsByThePlayerCountWithTheFavouriteMob() throws Exception {
        class_1799 sword = hold(new class_1792(), "Sword");
        kill(new class_1309(ZOMBIE), PLAYER);
        class_1309 zombie = new class_1309(ZOMBIE);
        zombie.method_6122(MAIN, sword);
        // This kill's class_1282 names a zombie holding the same stack, and it is not counted, so
        // defeated stays at 1.
        kill(new class_1309(ZOMBIE), zombie);
        assertTrue(info().contains("defeated=1,"));
        assertTrue(tooltip(sword).contains("Favorite mob: Zombie"));
    }

    @Test
    void useCountsCastsForRodsAndUsesForTheRest() throws Exception {
        hold(new class_1787(), "Rod");
        use(MAIN);
        // The off-hand use does not count; the class_1787 stack's main-hand use adds a cast, not a
        // use.
        use(OFF);
        assertEquals("Tool Tales: blocks=0, uses=0, combat=0, defeated=0, casts=1", info());
        hold(new class_1792(), "Stick");
        use(MAIN);
        assertEquals("Tool Tales: blocks=0, uses=1, combat=0, defeated=0, casts=0", info());
    }

    @Test
    void unnamedStacksAreTrackedOnlyWhenAllowedEmptyOnesNeverAndNothingWhileDisabled() throws Exception {
        class_1799 plain = hold(new class_1792(), null);
        use(MAIN);
        assertEquals(NONE, info());
        config("onlyTrackRenamedItems=false");
        // Once unnamed stacks may be tracked, the same use counts, yet that stack's tooltip stays
        // empty.
        use(MAIN);
        assertTrue(info().contains("uses=1,"));
        assertEquals(List.of(), tooltip(plain));
        // With class_1799.field_8037 in hand, a use leaves info with nothing to report.
        PLAYER.method_6122(MAIN, class_1799.field_8037);
        use(MAIN);
        assertEquals(NONE, info());
        // While disabled, even a named stack's use is not recorded.
        config("enabled=false");
        hold(new class_1792(), "Stick");
        use(MAIN);
        assertEquals(NONE, info());
    }

    @Test
    void tooltipShowsTheStatsTrimmedToTheLastLineUnlessTurnedOff() throws Exception {
        class_1799 rod = hold(new class_1787(), "Rod");
        assertEquals(List.of(), tooltip(rod));
        mine(ORE);
        hit(MAIN, new class_1309(ZOMBIE));
        use(MAIN);
        // Mining adds to both blocks and uses; the hit is counted but gets no line here.
        assertEquals(List.of("Tool Tale", "Blocks mined: 1", "Favorite block: Diamond Ore", "Times used: 1", "Times cast: 1"), tooltip(rod));
        config("maxTooltipLines=1");
        // Trimming keeps lines from the end, so a limit of 1 leaves only the cast count.
        assertEquals(List.of("Times cast: 1"), tooltip(rod));
        config("showTooltip=false");
        assertEquals(List.of(), tooltip(rod));
        config("enabled=false");
        assertEquals(List.of(), tooltip(rod));
    }

    @Test
    void flavourLineClimbsWithUsesAndKillsComeFirst() throws Exception {
        class_1799 stick = hold(new class_1792(), "Stick");
        int[] uses = {99, 100, 500, 1000, 5000};
        String[] lines = {"Times used: 99", "This tool remembers its first block.", "This pickaxe has seen the dark.",
            "This tool has seen many days.", "This item is heavy with old memories."};
        // used carries over between steps, so the stick reaches 99, 100, 500, 1000 and 5000 uses
        // in turn, and the last tooltip line is checked at each.
        for (int used = 0, i = 0; i < uses.length; i++) {
            for (; used < uses[i]; used++) {
                use(MAIN);
            }
            List<String> tooltip = tooltip(stick);
            assertEquals(lines[i], tooltip.get(tooltip.size() - 1));
        }
        for (int i = 0; i < 100; i++) {
            kill(new class_1309(ZOMBIE), PLAYER);
        }
        // After 100 kills the kill line is present even though 5000 uses earned a line of their
        // own.
        assertTrue(tooltip(stick).contains("This blade has stories to tell."));
    }

    @Test
    void resetRemovesOnlyToolTalesEvenWhileDisabled() throws Exception {
        class_1799 stick = hold(new class_1792(), "Stick");
        class_2487 other = new class_2487();
        other.method_10582("Owner", "Alex");
        // Custom data the mod does not own, stored before any use, to check that reset leaves it
        // in place.
        stick.method_57379(class_9334.field_49628, class_9279.method_57456(other));
        use(MAIN);
        config("enabled=false");
        assertEquals("Tool Tales memory reset.", run("tooltales reset"));
        assertEquals(NONE, info());
        assertEquals("Alex", stick.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461().method_10558("Owner").get());
    }
}
