/*
 * Checks AutoFish's rules in a fresh host game per test, reading its state from the debug HUD's
 * last line and its decisions from captured output; every test starts from Fresh.fishing, with the
 * rod in slot 0 already cast.
 */
package cc.melbeno.minecraft.afk.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.melbeno.minecraft.afk.client.autofish.AutoFishConfig;

import host.Game;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2739;

import org.junit.jupiter.api.Test;

class AutoFishRulesTest {
    /** The hook hangs 6 blocks in front of the player, at (0, -1, 6). */
    private static String caughtLog(class_243 pos, class_243 velocity) throws Exception {
        Game game = Fresh.fishing();
        game.bite();
        game.tick();
        return Fresh.log(() -> {
            // Mirrors the host's reel-in: the catch's spawn packet, delivered by the tick, then an
            // empty tracker update for the same id.
            int id = game.spawn(new class_1542(new class_1799(game.item("item.minecraft.cod", "Cod", 64, 0, null), 1)), pos, velocity, 0);
            game.tick();
            game.network.method_11093(new class_2739(id, e -> { }));
        });
    }

    @Test
    void caughtItemMustSpawnNearTheHookAndFlyTowardThePlayer() throws Exception {
        // From the hook at (0, -1, 6), z -0.6 heads toward the player at the origin; x 40 lies 40
        // blocks off even though x -4 aims home; z +0.6 heads away.
        assertTrue(caughtLog(new class_243(0, -1, 6), new class_243(0, 0.2, -0.6)).contains("caught Cod[x1]"));
        String far = caughtLog(new class_243(40, -1, 6), new class_243(-4, 0.2, -0.6));
        assertTrue(far.contains("ItemEntity spawn too far") && !far.contains("caught"), far);
        String away = caughtLog(new class_243(0, -1, 6), new class_243(0, 0.2, 0.6));
        assertTrue(away.contains("ItemEntity spawn with wrong direction") && !away.contains("caught"), away);
    }

    @Test
    void stopTakesTwoStepsAndResumesIfTheRodIsBack() throws Exception {
        Game game = Fresh.fishing();
        game.player.method_31548().field_7545 = 1;
        game.tick();
        assertEquals("[AFK] Autofish: StopWaiting(100)", game.debugLine());
        game.player.method_31548().field_7545 = 0;
        game.ticks(100);
        assertEquals("[AFK] Autofish: UseRod(600)", game.debugLine());
        game.player.method_31548().field_7545 = 1;
        // 101 is one tick to enter StopWaiting(100) plus its 100; the rod stays away, so it ends
        // Idle.
        game.ticks(101);
        assertEquals("[AFK] Autofish: Idle", game.debugLine());
    }

    @Test
    void aPauseThatEndsWithoutTheRodStops() throws Exception {
        Game game = Fresh.fishing();
        game.bite();
        game.ticks(2);
        Fresh.afk(game).setPlayerBusy(true, "test");
        game.player.method_31548().field_7545 = 1;
        // No tick runs after the release, so the rod check must happen on the release itself.
        Fresh.afk(game).setPlayerBusy(false, "test");
        assertEquals("[AFK] Autofish: StopWaiting(100)", game.debugLine());
    }

    @Test
    void changedTimeoutOrDelayOnlyShortensTheWaitAndNoBiteRecasts() throws Exception {
        Game game = Fresh.fishing();
        AutoFishConfig config = AfkClient.getAutoFish().getConfig();
        // Raising the timeout above the running 600 leaves the wait at 600; lowering it to 3 cuts
        // the wait to 3.
        config.setTimeoutRecastIfNoFishingForTooLong(800);
        assertEquals("[AFK] Autofish: UseRod(600)", game.debugLine());
        config.setTimeoutRecastIfNoFishingForTooLong(3);
        assertEquals("[AFK] Autofish: UseRod(3)", game.debugLine());
        String log = Fresh.log(() -> game.ticks(3));
        assertTrue(log.contains("Reuse rod due to no hit too long"), log);
        assertEquals("[AFK] Autofish: CatchRecast(30)", game.debugLine());
        game.spawn(new class_1542(new class_1799(game.item("item.minecraft.cod", "Cod", 64, 0, null), 1)), new class_243(0, -1, 6), new class_243(0, 0.2, -0.6), 0);
        game.tick();
        config.setRecastDelay(40);
        assertEquals("[AFK] Autofish: CatchRecast(29)", game.debugLine());
        config.setRecastDelay(2);
        // Two ticks end the delay of 2; the third delivers the new bobber and already counts the
        // timeout of 3 down once, as 600 becomes 599 in JobsTest.
        game.ticks(3);
        assertEquals("[AFK] Autofish: UseRod(2)", game.debugLine());
    }

    @Test
    void disablingDropsListenersAndTheJob() throws Exception {
        Game game = Fresh.fishing();
        AfkClient.getAutoFish().getConfig().setEnabled(false);
        assertFalse(game.debugLine().startsWith("[AFK]"));
        game.bite();
        game.ticks(700);
        // 700 ticks pass the 600-tick timeout, yet the player's bobber is still set: nothing was
        // reeled in.
        assertTrue(game.player.field_7513 != null);
        AfkClient.getAutoFish().getConfig().setEnabled(true);
        assertEquals("[AFK] Autofish: Idle", game.debugLine());
    }
}
