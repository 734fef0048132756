/*
 * Checks three shared pieces through a fresh host: the player-gated scheduler, the busy flag with
 * its handlers, and the yaw list's parsing and validation.
 */
package cc.melbeno.minecraft.afk.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.melbeno.minecraft.afk.client.autofish.AutoFishConfig;

import host.Game;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CoreRulesTest {
    @Test
    void schedulerRunsDueJobsInTickOrderAndOnlyWithAPlayer() throws Exception {
        Game game = Fresh.start();
        List<String> ran = new ArrayList<>();
        Scheduler.setPlayerTimeout(2, () -> ran.add("late"));
        Scheduler.setPlayerTimeout(1, () -> ran.add("early"));
        Scheduler.setPlayerTimeout(1, () -> ran.add("cancelled")).cancel();
        Scheduler.Job moved = Scheduler.setPlayerTimeout(1, () -> ran.add("moved"));
        // Rescheduled to 3 ticks, so it runs after the job due at 2.
        moved.update(3);
        game.client.field_1724 = null;
        // With no player the tick runs nothing and counts nothing down: the moved job still has 3.
        game.tick();
        assertEquals(List.of(), ran);
        assertEquals(3, moved.getRemainTick());
        game.client.field_1724 = game.player;
        game.ticks(3);
        // Due ticks decide the order, 1, 2, then 3, not the order of scheduling; the cancelled job
        // never runs.
        assertEquals(List.of("early", "late", "moved"), ran);
    }

    @Test
    void busyIsRefusedWhileHeldAndReleaseNotifiesHandlers() throws Exception {
        AfkClient afk = Fresh.afk(Fresh.start());
        List<Boolean> seen = new ArrayList<>();
        AfkClient.BusyHandler handler = seen::add;
        afk.addBusyHandler(handler);
        assertTrue(afk.setPlayerBusy(true, "first"));
        // A second claim is refused while the first one holds.
        assertFalse(afk.setPlayerBusy(true, "second"));
        assertTrue(afk.isPlayerBusy());
        assertTrue(afk.setPlayerBusy(false, "first"));
        assertFalse(afk.isPlayerBusy());
        afk.removeBusyHandler(handler);
        afk.setPlayerBusy(true, "third");
        // Only the claim and the release reach the handler; after removal it hears nothing.
        assertEquals(List.of(true, false), seen);
    }

    @Test
    void yawListParsesResetsOnABadPieceAndTheScreenCheckNamesIt() throws Exception {
        Fresh.start();
        AutoFishConfig config = AfkClient.getAutoFish().getConfig();
        config.setChangeYawOnCatchRaw("90, -90");
        assertArrayEquals(new float[]{90, -90}, config.getChangeYawOnCatch());
        config.setChangeYawOnCatchRaw("90,,-90");
        // One empty piece clears the whole list and the raw text, and the check names the empty
        // piece.
        assertArrayEquals(new float[0], config.getChangeYawOnCatch());
        assertEquals("", config.getChangeYawOnCatchRaw());
        assertEquals("Not a number: ", config.checkChangeYawOnCatchRaw("90,,-90").orElseThrow().getString());
        assertTrue(config.checkChangeYawOnCatchRaw("").isEmpty());
        assertTrue(config.checkChangeYawOnCatchRaw("0,180.5").isEmpty());
    }
}
