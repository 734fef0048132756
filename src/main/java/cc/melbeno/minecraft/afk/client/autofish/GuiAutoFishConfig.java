/*
 * Adds an auto-fish category to a Cloth Config builder, with one entry per setting of the live
 * AutoFishConfig. Each entry starts at the stored value, offers the AutoFishConfig default for
 * reset, and saves through the matching setter. Saving the screen therefore also fires the Handler
 * callbacks for the enabled flag, timeout and delay.
 */
package cc.melbeno.minecraft.afk.client.autofish;

import cc.melbeno.minecraft.afk.client.AfkClient;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2588;

public class GuiAutoFishConfig {
    public static void build(ConfigBuilder builder) {
        AutoFishConfig config = AfkClient.getAutoFish().getConfig();

        final ConfigCategory category = builder.getOrCreateCategory(new class_2588("category.vfox_afk.autofish"));
        final ConfigEntryBuilder eb = builder.entryBuilder();

        category.addEntry(
                eb.startBooleanToggle(new class_2588("option.vfox_afk.autofish.enabled"), config.isEnabled())
                .setDefaultValue(AutoFishConfig.DEFAULT_ENABLED)
                .setSaveConsumer(config::setEnabled)
                .build()
        );
        // The slider bounds of 0 to 1200 limit only what this screen can save. AutoFishConfig
        // applies no range check of its own, so a larger value written to the file by other means
        // is still returned by the getter.
        category.addEntry(
                eb.startIntSlider(new class_2588("option.vfox_afk.autofish.timeout_recast_if_no_fishing_for_too_long"), config.getTimeoutRecastIfNoFishingForTooLong(), 0, 1200)
                .setDefaultValue(AutoFishConfig.DEFAULT_TIMEOUT_RECAST_IF_NO_FISHING_FOR_TOO_LONG)
                .setSaveConsumer(config::setTimeoutRecastIfNoFishingForTooLong)
                .setTooltip(new class_2588("tooltip.vfox_afk.autofish.timeout_recast_if_no_fishing_for_too_long"))
                .build()
        );
        category.addEntry(
                eb.startIntSlider(new class_2588("option.vfox_afk.autofish.recast_delay"), config.getRecastDelay(), 0, 600)
                .setDefaultValue(AutoFishConfig.DEFAULT_RECAST_DELAY)
                .setSaveConsumer(config::setRecastDelay)
                .setTooltip(new class_2588("tooltip.vfox_afk.autofish.recast_delay"))
                .build()
        );
        // Free text field for the comma-separated yaw list. The error supplier runs
        // checkChangeYawOnCatchRaw on the current text, so a piece that is not a float is flagged
        // in the screen with that piece named.
        category.addEntry(
                eb.startStrField(new class_2588("option.vfox_afk.autofish.change_yaw_on_catch"), config.getChangeYawOnCatchRaw())
                .setDefaultValue(AutoFishConfig.DEFAULT_CHANGE_YAW_ON_CATCH)
                .setSaveConsumer(config::setChangeYawOnCatchRaw)
                .setTooltip(new class_2588("tooltip.vfox_afk.autofish.change_yaw_on_catch"))
                .setErrorSupplier(config::checkChangeYawOnCatchRaw)
                .build()
        );
    }
}
