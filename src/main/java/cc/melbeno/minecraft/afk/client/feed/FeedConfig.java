/*
 * Stores the feed settings in the FileConfig returned by Config.getConfig(), defaulting to false
 * for the enabled flag and 18 for the threshold. Each setter notifies the Handler, so Feed reacts
 * at once.
 */
package cc.melbeno.minecraft.afk.client.feed;

import cc.melbeno.minecraft.afk.client.Config;

import com.electronwill.nightconfig.core.file.FileConfig;

public class FeedConfig {
    FileConfig config;
    Handler handler;

    public static final String CONFIG_PATH_ENABLED = "feed.enabled";
    public static final String CONFIG_PATH_EAT_IF_FOOD_LEVEL_LESS_THAN = "feed.eat_if_food_level_less_than";

    interface Handler {
        void onEnabledUpdate(boolean enabled);
        void onEatIfFoodLevelLessThanUpdate(int level);
    }

    public FeedConfig(Handler handler) {
        this.config = Config.getConfig();
        this.handler = handler;
    }

    public boolean isEnabled() {
        return config.getOrElse(CONFIG_PATH_ENABLED, false);
    }

    public void setEnabled(boolean v) {
        config.set(CONFIG_PATH_ENABLED, v);
        handler.onEnabledUpdate(v);
    }

    /**
     * Eating starts only when the food level is strictly below this value: with 18, a level of 17
     * triggers it and 18 does not.
     */
    public int getEatIfFoodLevelLessThan() {
        return config.getOrElse(CONFIG_PATH_EAT_IF_FOOD_LEVEL_LESS_THAN, 18);
    }

    public void setEatIfFoodLevelLessThan(int v) {
        config.set(CONFIG_PATH_EAT_IF_FOOD_LEVEL_LESS_THAN, v);
        handler.onEatIfFoodLevelLessThanUpdate(v);
    }
}
