/*
 * Eats automatically when the food level, read with method_7586(), falls below the configured
 * threshold. Enabling registers three MixinListener callbacks. A health update in Idle, or a
 * threshold change, calls feedPlayer, which checks the level and hands off to eatFood. eatFood
 * takes the busy flag, selects an eligible stack (swapping it into the hotbar if needed) and
 * schedules eatSelectedItem, which uses the item. The clear-active-item or drop callback then
 * either starts another meal or calls cleanupUsingItem, which undoes what oldSwapSlot and
 * oldSelectedSlot recorded.
 */
package cc.melbeno.minecraft.afk.client.feed;

import cc.melbeno.minecraft.afk.client.AfkClient;
import cc.melbeno.minecraft.afk.client.MixinListener;
import cc.melbeno.minecraft.afk.client.Scheduler;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1702;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2749;
import net.minecraft.class_310;
import net.minecraft.class_4174;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Feed
        implements FeedConfig.Handler, MixinListener.OnHealthUpdate,
        MixinListener.OnLivingEntityClearActiveItem, MixinListener.OnLivingEntityDropSelectedItem {
    /**
     * Disabled means no listeners are registered. SelectSlot runs from taking the busy flag until
     * eatSelectedItem. Using runs from eatSelectedItem until cleanup.
     */
    enum State {
        Disabled,
        Idle,
        SelectSlot,
        Using,
    }

    private final Logger logger;

    private final FeedConfig config;

    private final class_310 client;

    private final AfkClient afkClient;

    private Scheduler.Job job = null;
    private State state = State.Disabled;
    private static final int INVALID_SLOT = -1;
    /**
     * Both hold INVALID_SLOT outside a meal and are set only once per meal. A chained meal started
     * from cleanupUsingItem(true) therefore still restores the first swap source and the original
     * selection.
     */
    private int oldSwapSlot = INVALID_SLOT;
    private int oldSelectedSlot = INVALID_SLOT;

    public Feed(AfkClient afkClient) {
        this.logger = LogManager.getFormatterLogger("cc.melbeno.mc.afk.feed");
        this.config = new FeedConfig(this);
        this.client = class_310.method_1551();
        this.afkClient = afkClient;
        // state is still Disabled here, so a stored true registers the listeners and may start
        // eating at once; a stored false returns early.
        this.onEnabledUpdate(config.isEnabled());
    }

    public FeedConfig getConfig() {
        return config;
    }

    @Override
    public void onEnabledUpdate(boolean enabled) {
        if (enabled) {
            // Both branches return early when already in the requested mode, so a repeated toggle
            // never registers a listener twice or cleans up twice.
            if (state != State.Disabled) { return; }
            MixinListener.onHealthUpdate.add(this);
            MixinListener.onClearActiveItem.add(this);
            MixinListener.onDropSelectedItem.add(this);
            state = State.Idle;
            feedPlayer();
        } else {
            if (state == State.Disabled) { return; }
            MixinListener.onClearActiveItem.remove(this);
            MixinListener.onHealthUpdate.remove(this);
            MixinListener.onDropSelectedItem.remove(this);
            // A meal under way ends here: its pending use is dropped, and the swap, the selection
            // and the busy flag are given back.
            if (job != null) { job.cancel(); }
            // Passing false stops cleanup from chaining into another meal while disabling.
            if (state != State.Idle) { cleanupUsingItem(false); }
            state = State.Disabled;
        }
    }

    @Override
    public void onEatIfFoodLevelLessThanUpdate(int level) {
        // Unlike onHealthUpdate, this tries feedPlayer in every state except Disabled.
        if (state == State.Disabled) { return; }
        feedPlayer();
    }

    @Override
    public void onHealthUpdate(class_2749 pkt) {
        if (client.field_1724 == null) { return; }
        // Only Idle starts a meal from a health packet, so packets that arrive during a meal do
        // not pick another stack.
        if (state != State.Idle) { return; }
        feedPlayer();
    }

    /**
     * Returns true only when eatFood scheduled a meal. With a threshold of 18, a level of 17
     * proceeds and a level of 18 returns false. It also returns false when there is no player or
     * when method_6115() is true.
     */
    private boolean feedPlayer() {
        assert state != State.Disabled;
        if (client.field_1724 == null) { return false; }
        if (client.field_1724.method_6115()) { return false; }
        class_1702 hungerManager = client.field_1724.method_7344();
        if (hungerManager.method_7586() >= config.getEatIfFoodLevelLessThan()) { return false; }
        return eatFood();
    }

    private class_1703 getHandler(class_746 player) {
        if (player.field_7512 != null) { return player.field_7512; }
        assert player.field_7498 != null;
        return player.field_7498;
    }

    /**
     * Accepts only a non-null stack with method_19267() true whose food is non-null and has an
     * empty method_19235() list.
     */
    private boolean canEat(class_1799 itemStack) {
        if (itemStack != null && itemStack.method_19267()) {
            final class_4174 food = itemStack.method_7909().method_19264();
            if (food == null) { return false; }
            if (food.method_19235().size() != 0) { return false; }
            return true;
        }
        return false;
    }

    private boolean eatFood() {
        assert state != State.Disabled;
        assert client.field_1724 != null;
        final class_746 player = client.field_1724;
        final class_1661 inventory = player.method_31548();
        final class_636 interaction = client.field_1761;
        if (interaction == null) { return false; }
        final class_1703 handler = getHandler(player);

        // Slots are scanned from index 0, so the lowest eligible slot wins.
        for (int slot = 0; slot < inventory.method_5439(); ++slot) {
            final class_1799 itemStack = inventory.method_5438(slot);
            if (!canEat(itemStack)) { continue; }
            if (state == State.Idle) {
                // The busy flag is requested only from Idle. If setPlayerBusy refuses, nothing is
                // swapped or selected and state stays Idle.
                if (!afkClient.setPlayerBusy(true, "Hungry")) { return false; }
                state = State.SelectSlot;
            }
            if (oldSelectedSlot == INVALID_SLOT) { oldSelectedSlot = inventory.field_7545; }
            // A stack outside the hotbar is swapped into hotbar slot method_7386(). Only its first
            // source slot is kept, so cleanup can swap it back. The swap names the screen's slot:
            // main inventory slots keep their index, while the offhand, 40, is the screen's 45.
            if (!class_1661.method_7380(slot)) {
                final int screenSlot = slot == 40 ? 45 : slot;
                if (oldSwapSlot == INVALID_SLOT) { oldSwapSlot = screenSlot; }
                final int hotbarSlot = inventory.method_7386();
                // Example: an eligible stack in slot 20, where method_7380(20) is false and
                // method_7386() returns 3, is swapped into hotbar slot 3 and 3 is selected.
                // Cleanup later swaps 20 and the selected slot back.
                interaction.method_2906(handler.field_7763, screenSlot, hotbarSlot, class_1713.field_7791, player);
                inventory.field_7545 = hotbarSlot;
            } else {
                inventory.field_7545 = slot;
            }
            // Use is deferred through the scheduler with a delay of 1. The job is kept so that
            // disabling can cancel it.
            job = Scheduler.setPlayerTimeout(1, this::eatSelectedItem);
            return true;
        }
        return false;
    }

    private void eatSelectedItem() {
        // Without a player or an interaction manager, the meal is dropped: state returns to Idle
        // and the busy flag is released.
        if (client.field_1724 == null || client.field_1761 == null) {
            state = State.Idle;
            afkClient.setPlayerBusy(false, "player missing");
            return;
        }
        state = State.Using;
        final class_1661 inventory = client.field_1724.method_31548();
        final class_1799 item = inventory.method_5438(inventory.field_7545);
        // The selected stack may have changed since it was chosen; in that case nothing is used,
        // and the meal ends as after a drop, back in Idle.
        if (!canEat(item)) {
            cleanupUsingItem(false);
            return;
        }
        // The logged new level is a plain sum: a level of 15 plus a method_19230() of 6 logs "from
        // 15 to 21".
        logger.info("Eat %s. Increase food level from %d to %d"
                .formatted(
                        item.method_7964().getString(),
                        client.field_1724.method_7344().method_7586(),
                        client.field_1724.method_7344().method_7586() + item.method_7909().method_19264().method_19230()
                )
        );
        // Set to true before the use; cleanupUsingItem sets it back to false.
        client.field_1690.field_1904.method_23481(true);
        final class_1269 actionResult = client.field_1761.method_2919(client.field_1724, client.field_1687, class_1268.field_5808);
        // The hand calls method_6104 and field_4012.method_3215 run only when method_23665() is
        // true, and method_6104 also needs method_23666().
        if (actionResult.method_23665()) {
            if (actionResult.method_23666()) {
                client.field_1724.method_6104(class_1268.field_5808);
            }
            client.field_1773.field_4012.method_3215(class_1268.field_5808);
        }
    }

    /**
     * With canContinue true, a successful feedPlayer returns at once: the swap, the selection and
     * the busy flag stay held, so they are restored once at the end of the chain. Otherwise the
     * slots are restored, state becomes Idle and the busy flag is released.
     */
    private void cleanupUsingItem(boolean canContinue) {
        client.field_1690.field_1904.method_23481(false);
        if (canContinue) {
            if (feedPlayer()) { return; }
        }
        final class_636 interaction = client.field_1761;
        if (interaction != null && client.field_1724 != null) {
            final class_1703 handler = getHandler(client.field_1724);
            final class_1661 inventory = client.field_1724.method_31548();
            if (oldSwapSlot != INVALID_SLOT) {
                // The recorded source slot is swapped with the slot selected now, which is the
                // hotbar slot the stack was moved into.
                interaction.method_2906(handler.field_7763, oldSwapSlot, inventory.field_7545, class_1713.field_7791, client.field_1724);
                oldSwapSlot = INVALID_SLOT;
            }
            if (oldSelectedSlot != INVALID_SLOT) {
                inventory.field_7545 = oldSelectedSlot;
                oldSelectedSlot = INVALID_SLOT;
            }
        }
        state = State.Idle;
        afkClient.setPlayerBusy(false, "item used");
    }

    @Override
    public void onClearActiveItem(class_1309 entity) {
        if (entity != client.field_1724) { return; }
        if (state != State.Using) { return; }
        // Only the local player in Using counts, and passing true lets this meal chain into
        // another if the level is still low.
        cleanupUsingItem(true);
    }

    @Override
    public void onDropSelectedItem(class_1309 entity, boolean entireStack) {
        if (entity != client.field_1724 || client.field_1724 == null) { return; }
        if (state != State.Using) { return; }
        final class_1661 inventory = client.field_1724.method_31548();
        // A drop ends the meal only if it left the selected slot empty; cleanup then runs without
        // chaining.
        if (inventory.method_5438(inventory.field_7545).method_7960()) {
            cleanupUsingItem(false);
        }
    }
}
