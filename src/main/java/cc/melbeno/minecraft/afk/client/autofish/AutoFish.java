package cc.melbeno.minecraft.afk.client.autofish;

import cc.melbeno.minecraft.afk.client.AfkClient;
import cc.melbeno.minecraft.afk.client.MixinListener;
import cc.melbeno.minecraft.afk.client.Scheduler;
import cc.melbeno.minecraft.afk.client.mixin.MixinFishingBobberEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1536;
import net.minecraft.class_1542;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_2604;
import net.minecraft.class_2739;
import net.minecraft.class_310;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * State machine that keeps a fishing rod cast and recast. Its listeners are registered only while
 * the state is not Disabled.
 */
public class AutoFish implements MixinListener.OnEntitySpawnCallback
        , MixinListener.OnEntityTrackerUpdateCallback
        , AutoFishConfig.Handler, AfkClient.BusyHandler, MixinListener.OnDebugHudRightText {
    /**
     * Sentinel meaning no caught item entity is being tracked.
     */
    private static final int INVALID_ENTITY_ID = -1;
    /**
     * Counted in scheduler ticks, which advance only while a player is present.
     */
    public static final int STOP_WAITING_TIMEOUT = 100;
    final private class_310 client;
    final private AutoFishConfig config;
    final private Logger logger;
    final private AfkClient afkClient;

    enum State {
        Disabled,
        Idle,
        /// Paused while the player is busy with another controller
        RecastWaitBusy,
        /// Stopping. After STOP_WAITING_TIMEOUT ticks, fishing resumes if the rod is in hand again,
        /// otherwise the state goes back to idle.
        StopWaiting,
        /// Used for waiting for the server to spawn the bobber entity of the player.
        WaitBobberSpawn,
        /// Rod is in use
        UseRod,
        /// Fish is hooked; reeling in and recasting
        CatchRecast
    }
    /**
     * Starting as Disabled lets the constructor's onEnabledUpdate(true) register the listeners.
     */
    private State state = State.Disabled;
    /**
     * At most one pending job. Every path that replaces it cancels the old one first.
     */
    private Scheduler.Job job = null;
    private class_243 lastHitPosition = null;
    private int caughtItemId = INVALID_ENTITY_ID;
    /**
     * Counts recasts and indexes the yaw list. It is reset to 0 only when fishing starts from
     * Idle.
     */
    private int rodTick = 0;

    public AutoFish(AfkClient afkClient) {
        logger = LogManager.getFormatterLogger("cc.melbeno.mc.afk.autofish");
        this.afkClient = afkClient;
        config = new AutoFishConfig(this);
        client = class_310.method_1551();

        onEnabledUpdate(config.isEnabled());
    }

    public AutoFishConfig getConfig() {
        return config;
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * Idempotent: returns early if already in the requested mode, so listeners are never added
     * twice. Disabling also drops any pending job.
     */
    public void onEnabledUpdate(boolean enabled) {
        if (enabled) {
            if (state != State.Disabled) {
                return;
            }
            MixinListener.onEntitySpawnPacket.add(this);
            MixinListener.onEntityTrackerUpdate.add(this);
            MixinListener.onDebugHudRightText.add(this);
            afkClient.addBusyHandler(this);
            state = State.Idle;
        } else {
            if (state == State.Disabled) {
                return;
            }
            afkClient.removeBusyHandler(this);
            MixinListener.onDebugHudRightText.remove(this);
            MixinListener.onEntityTrackerUpdate.remove(this);
            MixinListener.onEntitySpawnPacket.remove(this);

            if (job != null) {
                job.cancel();
                job = null;
            }

            state = State.Disabled;
        }
    }

    /**
     * Only ever shortens the wait. For example, with 500 ticks remaining, a new timeout of 200
     * fires in 200; a timeout of 800 changes nothing now.
     */
    public void onRecastTimeoutUpdate(int timeout) {
        if (state == State.UseRod) {
            if (job != null) {
                if (job.getRemainTick() > timeout) {
                    job.update(timeout);
                }
            }
        }
    }

    /**
     * Same rule as the recast timeout, applied to the delay before recasting in CatchRecast.
     */
    public void onRecastDelayUpdate(int delay) {
        if (state == State.CatchRecast) {
            if (job != null) {
                if (job.getRemainTick() > delay) {
                    job.update(delay);
                }
            }
        }
    }

    public void tick() {
        assert client.field_1724 != null;
        // While another controller holds the busy flag nothing happens here; onPlayerBusyChanged
        // handles both entering and leaving that wait.
        if (afkClient.isPlayerBusy()) {
            return;
        }
        switch (state) {
            case Idle -> {
                if (client.field_1724.field_7513 != null && isRodInHand()) {
                    if (startFishing()) {
                        logger.info("start auto fish");
                    }
                }
                //start to fish once the player has cast the fishing rod.
            }
            case UseRod -> {
                if (!isRodInHand()) { // we don't want to auto-swap the item even the fishing rod is in another hand slot.
                    stopFishing();
                } else if (client.field_1724.field_7513 == null) {
                    startFishing();
                }
            }
            // StopWaiting and RecastWaitBusy are left to their job or to the busy release.
            case WaitBobberSpawn, CatchRecast -> {
                if (!isRodInHand()) { // we don't want to auto-swap the item even the fishing rod is in another hand slot.
                    stopFishing();
                }
            }
        }
    }

    /**
     * With no field_7513, the rod is used and the state waits for the bobber spawn. Otherwise the
     * state goes straight to UseRod. Returns false only when useRod fails, which leaves the state
     * and job unchanged. On success it always arms the no-hit timeout.
     */
    public boolean startFishing() {
        assert client.field_1724 != null;
        if (client.field_1724.field_7513 == null) {
            if (state == State.Idle) {
                // Recasts and resumes from StopWaiting keep rodTick, so the yaw cycle continues.
                rodTick = 0;
            }
            if (!useRod()) {
                return false;
            }
            state = State.WaitBobberSpawn;
        } else {
            state = State.UseRod;
        }
        // Forgets any caught item from the previous cast.
        caughtItemId = INVALID_ENTITY_ID;
        if (job != null) {
            job.cancel();
        }
        job = Scheduler.setPlayerTimeout(
                config.getTimeoutRecastIfNoFishingForTooLong(),
                () -> {
                    logger.info("Reuse rod due to no hit too long");
                    reuseRod();
                }
        );
        return true;
    }

    /**
     * Stopping takes two steps. The first call parks in StopWaiting for STOP_WAITING_TIMEOUT
     * ticks. A second call, made when the rod is still missing after that wait, goes to Idle. Must
     * not be called in Disabled or Idle.
     */
    public void stopFishing() {
        assert state != State.Disabled && state != State.Idle;
        if (job != null) {
            job.cancel();
            job = null;
        }
        if (state == State.StopWaiting) {
            logger.info("stop");
            state = State.Idle;
        } else {
            logger.info("stop waiting in state %s".formatted(state));
            state = State.StopWaiting;
            job = Scheduler.setPlayerTimeout(
                    STOP_WAITING_TIMEOUT,
                    () -> {
                        if (isRodInHand()) {
                            startFishing();
                        } else {
                            stopFishing();
                        }
                    });
        }
    }

    /**
     * Returns true whenever field_1761 is non-null and the rod is in hand, whatever the action
     * result.
     */
    public boolean useRod() {
        assert client.field_1724 != null;
        if (client.field_1761 == null) {
            return false;
        }
        if (isRodInHand()) {
            var actionResult = client.field_1761.method_2919(client.field_1724, client.field_1687, class_1268.field_5808);
            if (actionResult.method_23665()) {
                if (actionResult.method_23666()) {
                    client.field_1724.method_6104(class_1268.field_5808);
                }

                client.field_1773.field_4012.method_3215(class_1268.field_5808);
            }
            return true;
        } else {
            logger.warn("use rod failed due to no fishing rod in main hand", new RuntimeException("debug"));
            return false;
        }
    }

    /**
     * Reached from checkHook and from the no-hit timeout. With field_7513 present, the line is
     * reeled in, the yaw is optionally turned, and a recast follows after the recast delay.
     * Without it, fishing starts again as a cast that waits for its bobber's spawn.
     */
    void reuseRod() {
        if (client.field_1724 == null) {
            logger.warn("reuse rod failed due to no player");
            return;
        }
        if (job != null) {
            job.cancel();
            job = null;
        }
        if (client.field_1724.field_7513 != null) {
            state = State.CatchRecast;
            // The caught item spawns at the hook, whether the reel-in follows a bite or the timeout.
            lastHitPosition = client.field_1724.field_7513.method_19538();
            float[] yaws = config.getChangeYawOnCatch();
            if (yaws.length > 0) {
                // For example, yaws {0, 90, 180} and rodTick 4 give index 1, so the new yaw is 90.
                float newYaw = yaws[rodTick % yaws.length];
                client.field_1724.field_5982 = client.field_1724.method_36454();
                client.field_1724.method_36456(newYaw);
            }
            rodTick++;
            useRod();
            job = Scheduler.setPlayerTimeout(
                    config.getRecastDelay(),
                    () -> {
                        // This job has already run, so it is cleared before startFishing assigns a
                        // new one.
                        job = null;
                        if (startFishing()) {
                            logger.trace("reuse rod: recast done");
                        } else {
                            // startFishing fails when the rod is no longer in hand, so this moves
                            // CatchRecast into StopWaiting.
                            stopFishing();
                        }
                    }
            );
        } else {
            logger.trace("reuse rod: use once");
            startFishing();
        }
    }

    /**
     * True when the value is within precise of the player, or when the velocity points toward the
     * player. For example, an item at x=10, a player at x=4 and velocity -0.3 give 6 * -0.3 < 0,
     * which passes.
     */
    private boolean isDirectionCorrect(
            double pktPos, double playerPos,
            double velocity, double precise
    ) {
        double diff = pktPos - playerPos;
        if (Math.abs(diff) < precise) {
            return true;
        }
        return diff * velocity < 0;
    }

    /**
     * Accepts only item entities spawned within 32 blocks of lastHitPosition and moving toward the
     * player on every axis.
     */
    private boolean isCaughtItemSpawn(class_1297 entity, class_2604 pkt) {
        assert client.field_1724 != null;
        assert client.field_1687 != null;
        assert state == State.CatchRecast;
        if (!(entity instanceof class_1542)) {
            return false;
        }
        double distance = lastHitPosition.method_1022(
                new class_243(
                        pkt.method_11175(),
                        pkt.method_11174(),
                        pkt.method_11176()
                )
        );
        var playerPos = client.field_1724.method_19538();
        // the caught item spawns near the bobber and moves towards the player.
        if (distance > 32) {
            logger.warn("ItemEntity spawn too far. pos at (%f,%f,%f), lastHitPosition %s, distance = %f".formatted(
                    pkt.method_11175(),
                    pkt.method_11174(),
                    pkt.method_11176(),
                    lastHitPosition.toString(),
                    distance
            ));
            return false;
        } else {
            // check direction of velocity of item entity
            var direction = isDirectionCorrect(pkt.method_11175(), playerPos.method_10216(), pkt.method_11170(), 1) &&
                    isDirectionCorrect(pkt.method_11174(), playerPos.method_10214(), pkt.method_11172(), 2) &&
                    isDirectionCorrect(pkt.method_11176(), playerPos.method_10215(), pkt.method_11173(), 1);
            if (!direction) {
                logger.warn("ItemEntity spawn with wrong direction. pos at (%f,%f,%f), speed (%f,%f,%f), player pos: %s"
                        .formatted(
                                pkt.method_11175(),
                                pkt.method_11174(),
                                pkt.method_11176(),
                                pkt.method_11170(),
                                pkt.method_11172(),
                                pkt.method_11173(),
                                client.field_1724.method_19538().toString()
                        ));
                return false;
            }
        }
        return true;
    }

    @Override
    public void onGetRightText(List<String> lines) {
        String s = "[AFK] Autofish: %s".formatted(state);
        if (job != null) {
            // For example, "[AFK] Autofish: UseRod(120)" means 120 ticks remain on the pending
            // job.
            s += "(%d)".formatted(job.getRemainTick());
        }
        lines.add(s);
    }

    @Override
    public void onEntitySpawn(class_1297 entity, class_2604 packet, CallbackInfo ci) {
        if (client.field_1724 == null) {
            return;
        }
        switch (state) {
            case WaitBobberSpawn -> {
                if (!(entity instanceof class_1536)) {
                    return;
                }
                // Only a bobber whose packet method_11166 equals the player's method_5628 ends the
                // wait.
                if (packet.method_11166() == client.field_1724.method_5628()) {
                    state = State.UseRod;
                }
            }
            case CatchRecast -> {
                if (isCaughtItemSpawn(entity, packet)) {
                    // If several spawns match, the last one wins; checkCaught then logs that
                    // entity.
                    caughtItemId = packet.method_11167();
                }
            }
        }
    }

    @Override
    public void onPlayerBusyChanged(boolean busy) {
        if (state == State.Disabled || state == State.Idle) {
            return;
        }
        if (busy) {
            if (job != null) {
                job.cancel();
                job = null;
            }
            state = State.RecastWaitBusy;
        } else if (state == State.RecastWaitBusy) {
            // startFishing fails when the rod left the hand meanwhile; stopping then ends the wait.
            if (!startFishing()) {
                stopFishing();
            }
        }
    }

    /**
     * Acts only on tracker updates for the player's own field_7513 entity once getCaughtFish
     * reports true. The hook position is recorded before the recast moves the bobber.
     */
    private void checkHook(class_2739 pkt) {
        assert state == State.UseRod;
        assert client.field_1724 != null && client.field_1687 != null;
        if (client.field_1724.field_7513 == null) {
            return;
        }
        class_1297 entity = client.field_1687.method_8469(pkt.method_11807());
        if (entity != client.field_1724.field_7513) {
            return;
        }
        MixinFishingBobberEntity fishingBobberEntity = (MixinFishingBobberEntity) entity;
        boolean caught = fishingBobberEntity.getCaughtFish();
        if (!caught) {
            return;
        }
        state = State.CatchRecast;
        // the fish hook is non-null, checked above.
        lastHitPosition = client.field_1724.field_7513.method_19538();
        logger.trace("catch fish at %s".formatted(lastHitPosition.toString()));
        reuseRod();
    }

    /**
     * Logs each caught item once. The id is cleared so later updates of the same entity are
     * ignored. For example, max damage 64 and damage 14 log "durability: 50/64".
     */
    private void checkCaught(class_2739 pkt) {
        assert state == State.CatchRecast;
        assert client.field_1724 != null && client.field_1687 != null;
        if (caughtItemId == INVALID_ENTITY_ID || pkt.method_11807() != caughtItemId) {
            return;
        }
        class_1297 entity = client.field_1687.method_8469(caughtItemId);
        if (!(entity instanceof class_1542)) {
            return;
        }
        class_1799 itemStack = ((class_1542) entity).method_6983();

        caughtItemId = INVALID_ENTITY_ID;
        StringBuilder sb = new StringBuilder();
        ArrayList<String> descriptions = new ArrayList<>();
        sb.append(itemStack.method_7964().getString());
        sb.append('[');
        if (itemStack.method_7946()) {
            descriptions.add("x%d".formatted(itemStack.method_7947()));
        }
        if (itemStack.method_7963()) {
            descriptions.add("durability: %d/%d".formatted(
                    itemStack.method_7936() - itemStack.method_7919(),
                    itemStack.method_7936()
            ));
        }
        for (class_2520 e : itemStack.method_7921()) {
            var nbtCompound = (class_2487) e;
            class_1887 enchantment = class_2378.field_11160.method_10223(class_1890.method_37427(nbtCompound));
            // Enchantments with ids not found in the registry are skipped.
            if (enchantment == null) {
                continue;
            }
            descriptions.add(enchantment.method_8179(class_1890.method_37424(nbtCompound)).getString());
        }
        sb.append(String.join(",", descriptions));
        sb.append(']');
        logger.info("caught %s".formatted(sb.toString()));

    }

    @Override
    public void onEntityTrackerUpdate(class_2739 packet, CallbackInfo ci) {
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }
        // Every other state ignores tracker updates.
        switch (state) {
            case UseRod -> checkHook(packet);
            case CatchRecast -> checkCaught(packet);
        }
    }

    public boolean isRodInHand() {
        if (client.field_1724 == null) {
            return false;
        }
        class_1799 stack = client.field_1724.method_6047();
        return isItemFishingRod(stack.method_7909());
    }

    private boolean isItemFishingRod(class_1792 item) {
        return (item == class_1802.field_8378) || (item instanceof class_1787);
    }

}
