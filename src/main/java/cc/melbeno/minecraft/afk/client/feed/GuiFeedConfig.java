/*
 * Adds a feed category to a Cloth Config builder with an enable toggle and a threshold slider.
 * Both start from the stored values and save through FeedConfig setters, which then call Feed's
 * handler methods.
 */
package cc.melbeno.minecraft.afk.client.feed;

import cc.melbeno.minecraft.afk.client.AfkClient;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2588;

public class GuiFeedConfig {
    public static void build(ConfigBuilder builder) {
        FeedConfig config = AfkClient.getFeed().getConfig();

        final ConfigCategory category = builder.getOrCreateCategory(new class_2588("category.vfox_afk.feed"));
        final ConfigEntryBuilder eb = builder.entryBuilder();

        // The reset default false is a literal repeated from FeedConfig.isEnabled's fallback;
        // changing one alone makes the reset value and the first-run value differ.
        category.addEntry(
                eb.startBooleanToggle(new class_2588("option.vfox_afk.feed.enabled"), config.isEnabled())
                        .setDefaultValue(false)
                        .setSaveConsumer(config::setEnabled)
                        .build()
        );
        // With bounds of 1 to 20, a threshold of 1 eats only at food level 0, and 20 eats at any
        // level below 20. The reset value 18 repeats FeedConfig's fallback.
        category.addEntry(
                eb.startIntSlider(new class_2588("option.vfox_afk.feed.eat_if_food_level_less_than"), config.getEatIfFoodLevelLessThan(), 1, 20)
                        .setDefaultValue(18)
                        .setSaveConsumer(config::setEatIfFoodLevelLessThan)
                        .build()
        );
    }
}
