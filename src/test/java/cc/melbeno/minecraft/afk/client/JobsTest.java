/*
 * Runs each job end to end in a fresh host: the default config file, the key-opened config screen
 * and its saving, the Mod Menu factory, an AutoFish catch and recast, and Feed eating while
 * fishing.
 */
package cc.melbeno.minecraft.afk.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import host.Game;

import java.nio.file.Files;
import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_1536;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2604;
import net.minecraft.class_4174;

import org.junit.jupiter.api.Test;

/** One test for each job, through the entrypoints and mixins the host takes from the mod's own files. */
class JobsTest {
    @Test
    void firstStartWritesTheDefaultConfig() throws Exception {
        Game game = Fresh.start();
        String resource = new String(Config.class.getResourceAsStream("/config/vfox/afk.toml").readAllBytes());
        // The first start writes the bundled default file byte for byte.
        assertEquals(resource, Files.readString(Config.CONFIG_FILE_PATH));
        assertEquals("[AFK] Autofish: Idle", game.debugLine());
    }

    @Test
    void theKeyOpensTheConfigScreenAndSavingReachesFileAndFeature() throws Exception {
        Game game = Fresh.start();
        // Key code 92 opens the screen; the tick lets the client show it.
        game.pressKey(92);
        game.tick();
        ClothConfigScreen screen = (ClothConfigScreen) game.client.field_1755;
        assertEquals("AFK", screen.getTitle().getString());
        screen.getEntry("option.vfox_afk.autofish.change_yaw_on_catch").setValue("90,east");
        // A yaw list with a piece that is not a number is refused, and the message names that
        // piece.
        assertEquals("Not a number: east", screen.saveAll().orElseThrow().getString());
        screen.getEntry("option.vfox_afk.autofish.change_yaw_on_catch").setValue("90");
        screen.getEntry("option.vfox_afk.feed.eat_if_food_level_less_than").setValue(25);
        screen.getEntry("option.vfox_afk.autofish.enabled").setValue(false);
        assertTrue(screen.saveAll().isEmpty());
        // 25 is saved as 20; fileLine polls because the file is written in the background.
        assertEquals("eat_if_food_level_less_than = 20", Game.fileLine(Config.CONFIG_FILE_PATH, "eat_if_food_level_less_than = 20"));
        assertEquals("change_yaw_on_catch = \"90\"", Game.fileLine(Config.CONFIG_FILE_PATH, "change_yaw_on_catch = \"90\""));
        assertFalse(game.debugLine().startsWith("[AFK]"));
    }

    @Test
    void modMenuBuildsTheSameScreen() throws Exception {
        Game game = Fresh.start();
        ModMenuApi modMenu = (ModMenuApi) game.entrypoints("modmenu").get(0);
        // A null parent is accepted, and the default recast delay is 30.
        ClothConfigScreen screen = (ClothConfigScreen) modMenu.getModConfigScreenFactory().create(null);
        assertEquals(30, screen.getEntry("option.vfox_afk.autofish.recast_delay").getValue());
    }

    @Test
    void autoFishCatchesTurnsLogsAndRecastsOnItsOwnBobber() throws Exception {
        Game game = Fresh.fishing();
        assertEquals("[AFK] Autofish: UseRod(600)", game.debugLine());
        AfkClient.getAutoFish().getConfig().setChangeYawOnCatchRaw("90,180");
        class_1799 bow = new class_1799(game.item("item.minecraft.bow", "Bow", 1, 384, null), 1);
        // 134 damage on a maximum of 384 leaves the 250/384 the log shows; level 3 reads III
        // through the host's language keys.
        bow.method_7974(134);
        bow.method_7978(game.enchantment("unbreaking", "Unbreaking"), 3);
        game.catchStack = bow;
        game.bite();
        String log = Fresh.log(() -> game.ticks(2));
        assertTrue(log.contains("caught Bow[durability: 250/384,Unbreaking III]"), log);
        assertEquals(90f, game.player.method_36454());
        // The yaw has turned to the list's first entry, 90, and the recast delay of 30 has 28
        // ticks left.
        assertEquals("[AFK] Autofish: CatchRecast(28)", game.debugLine());
        game.ticks(28);
        assertEquals("[AFK] Autofish: WaitBobberSpawn(600)", game.debugLine());
        class_1536 other = new class_1536();
        other.method_5838(99);
        // A foreign bobber, delivered at once, carries data 98 rather than the player's id 1 that
        // the host's own casts carry, so the wait is unchanged.
        game.network.method_11112(new class_2604(other, 98));
        assertEquals("[AFK] Autofish: WaitBobberSpawn(600)", game.debugLine());
        game.tick();
        // The next tick brings the player's own bobber, and that same tick already counts 600 down
        // to 599.
        assertEquals("[AFK] Autofish: UseRod(599)", game.debugLine());
    }

    @Test
    void feedEatsOutsideTheHotbarThenPutsAllBackAndFishingResumes() throws Exception {
        Game game = Fresh.fishing();
        AfkClient.getFeed().getConfig().setEnabled(true);
        class_1661 inventory = game.player.method_31548();
        inventory.method_5447(20, new class_1799(game.item("item.minecraft.bread", "Bread", 64, 0, new class_4174(5, List.of())), 2));
        game.setFoodLevel(10);
        game.ticks(2);
        assertTrue(Fresh.afk(game).isPlayerBusy());
        // Eating selects slot 1, beside the rod in slot 0, while AutoFish waits on the busy flag.
        assertEquals(1, inventory.field_7545);
        assertEquals("[AFK] Autofish: RecastWaitBusy", game.debugLine());
        // Two meals of 32 ticks plus two: each bread adds 5, so 10 becomes 20 and both loaves are
        // gone.
        game.ticks(2 * Game.EAT_TICKS + 2);
        assertEquals(20, game.player.method_7344().method_7586());
        // Afterwards the rod's slot 0 is selected again and fishing resumes.
        assertEquals(0, inventory.field_7545);
        assertTrue(inventory.method_5438(1).method_7960() && inventory.method_5438(20).method_7960());
        assertFalse(Fresh.afk(game).isPlayerBusy());
        assertTrue(game.debugLine().startsWith("[AFK] Autofish: UseRod"));
    }
}
