package cc.melbeno.minecraft.afk.client;

import cc.melbeno.minecraft.afk.client.autofish.AutoFish;
import cc.melbeno.minecraft.afk.client.feed.Feed;
import cc.melbeno.minecraft.afk.client.gui.GuiConfig;
import cc.melbeno.minecraft.afk.client.token_refresher.TokenRefresher;

import java.util.ArrayList;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Environment(EnvType.CLIENT)
public class AfkClient implements ClientModInitializer, ClientTickEvents.EndTick {
    private static AfkClient instance;
    private class_304 key;
    private final Logger logger = LogManager.getFormatterLogger("cc.melbeno.mc.afk");

    public void onInitializeClient() {
        // Set first, because the static getters and setPlayerBusy read instance rather than this.
        instance = this;
        key = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.vfox_afk.openConfig", class_3675.class_307.field_1668, 92, "Afk"
        ));
        ClientTickEvents.END_CLIENT_TICK.register(this);
        // AutoFish's constructor may register itself as a busy handler right away, so busyHandlers
        // must already exist.
        autoFish = new AutoFish(this);
        feed = new Feed(this);
        tokenRefresher = new TokenRefresher(this);
    }

    public void onEndTick(class_310 client) {
        boolean hasPlayer = client.field_1724 != null;
        // The scheduler runs before autoFish.tick, so jobs due this tick fire before the state
        // check. Without a player the scheduler clock does not advance.
        Scheduler.tick(hasPlayer);
        if (hasPlayer) {
            if (client.field_1687 != null) {
                autoFish.tick();
            }
        }
        // Polls method_1436 until it returns false, so a single screen is built per tick.
        if (key.method_1436()) {
            client.method_1507(GuiConfig.Builder.build(client));
            while (key.method_1436()) ;
        }
    }

    private boolean busy;

    private final ArrayList<BusyHandler> busyHandlers = new ArrayList<>();

    public void addBusyHandler(BusyHandler handler) {
        busyHandlers.add(handler);
    }

    public void removeBusyHandler(BusyHandler handler) {
        busyHandlers.remove(handler);
    }

    /**
     * API for things controlling the player, like auto-fish.
     * The busy flag prevents more than one of them from controlling the player at the same time.
     *
     * @param status true: acquiring the control; false: releasing the control
     * @return false if the control is requested while the player is already busy, true otherwise.
     */
    public boolean setPlayerBusy(boolean status, String tag) {
        if (instance.busy && status) {
            return false;
        }
        // Releasing always succeeds and notifies handlers, even when nobody held control. The tag
        // is only logged.
        instance.busy = status;
        instance.logger.trace("Player busy: %b, %s".formatted(status, tag));
        for (BusyHandler h : instance.busyHandlers) {
            h.onPlayerBusyChanged(instance.busy);
        }
        return true;
    }

    public boolean isPlayerBusy() {
        return busy;
    }

    /**
     * Null until onInitializeClient has run.
     */
    public static AutoFish getAutoFish() {
        return instance.autoFish;
    }

    public static Feed getFeed() {
        return instance.feed;
    }

    private AutoFish autoFish;
    private Feed feed;
    private TokenRefresher tokenRefresher;

    /**
     * Called after every successful setPlayerBusy with the new value, including repeated releases.
     */
    public interface BusyHandler {
        void onPlayerBusyChanged(boolean busy);
    }
}
