/*
 * Reads and writes the auto-fish settings in the FileConfig returned by Config.getConfig(),
 * falling back to a fixed default for any key that is not stored. The setters for the enabled
 * flag, recast timeout and recast delay write the value and then notify the Handler given at
 * construction, so the fishing code can react at once. The yaw list has no callback. It is kept as
 * one comma-separated string, which getChangeYawOnCatch parses into floats and
 * checkChangeYawOnCatchRaw validates for a form field.
 */
package cc.melbeno.minecraft.afk.client.autofish;

import cc.melbeno.minecraft.afk.client.AfkClient;
import cc.melbeno.minecraft.afk.client.Config;

import com.electronwill.nightconfig.core.file.FileConfig;

import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_2588;

public class AutoFishConfig {
    FileConfig config;
    Handler handler;

    public static final String CONFIG_PATH_ENABLED = "autofish.enabled";
    public static final boolean DEFAULT_ENABLED = true;

    public static final String CONFIG_PATH_TIMEOUT_RECAST_IF_NO_FISHING_FOR_TOO_LONG = "autofish.timeout_recast_if_no_fishing_for_too_long";
    public static final int DEFAULT_TIMEOUT_RECAST_IF_NO_FISHING_FOR_TOO_LONG = 600;

    public static final String CONFIG_PATH_RECAST_DELAY = "autofish.recast_delay";
    public static final int DEFAULT_RECAST_DELAY = 30;

    public static final String CONFIG_PATH_CHANGE_YAW_ON_CATCH = "autofish.change_yaw_on_catch";
    public static final String DEFAULT_CHANGE_YAW_ON_CATCH = "";

    /**
     * Callback target; each method is called only after the matching setter has written its value.
     */
    interface Handler {
        void onEnabledUpdate(boolean enabled);
        void onRecastTimeoutUpdate(int timeout);
        void onRecastDelayUpdate(int delay);
    }

    public AutoFishConfig(Handler handler) {
        this.config = Config.getConfig();
        this.handler = handler;
    }

    public boolean isEnabled() {
        return config.getOrElse(CONFIG_PATH_ENABLED, DEFAULT_ENABLED);
    }

    public void setEnabled(boolean v) {
        config.set(CONFIG_PATH_ENABLED, v);
        handler.onEnabledUpdate(v);
    }

    public int getTimeoutRecastIfNoFishingForTooLong() {
        return config.getOrElse(CONFIG_PATH_TIMEOUT_RECAST_IF_NO_FISHING_FOR_TOO_LONG, DEFAULT_TIMEOUT_RECAST_IF_NO_FISHING_FOR_TOO_LONG);
    }

    public void setTimeoutRecastIfNoFishingForTooLong(int timeout) {
        config.set(CONFIG_PATH_TIMEOUT_RECAST_IF_NO_FISHING_FOR_TOO_LONG, timeout);
        handler.onRecastTimeoutUpdate(timeout);
    }

    public int getRecastDelay() {
        return config.getOrElse(CONFIG_PATH_RECAST_DELAY, DEFAULT_RECAST_DELAY);
    }

    public void setRecastDelay(int timeout) {
        config.set(CONFIG_PATH_RECAST_DELAY, timeout);
        handler.onRecastDelayUpdate(timeout);
    }

    public float[] getChangeYawOnCatch() {
        String raw = config.getOrElse(CONFIG_PATH_CHANGE_YAW_ON_CATCH, DEFAULT_CHANGE_YAW_ON_CATCH);
        // An empty entry means no yaw changes
        if (raw.isEmpty()) return new float[0];
        // Example: "90,-45.5" yields {90.0f, -45.5f}. split drops trailing empty pieces, so "90,"
        // yields {90.0f}, while "90,,180" has an empty middle piece that fails to parse.
        String[] pieces = raw.split(",");
        float[] yaws = new float[pieces.length];
        for (int i = 0; i < pieces.length; ++i) {
            try {
                yaws[i] = Float.parseFloat(pieces[i]);
            } catch (NumberFormatException nfe) {
                // One bad piece discards the whole list: the error is logged, the stored entry is
                // overwritten with the empty default, and an empty array is returned, so later
                // reads also see no yaws.
                AfkClient.getAutoFish().getLogger().error("Unable to parse the config entry \"%s\", reset to default".formatted(CONFIG_PATH_CHANGE_YAW_ON_CATCH));
                config.set(CONFIG_PATH_CHANGE_YAW_ON_CATCH, DEFAULT_CHANGE_YAW_ON_CATCH);
                return new float[0];
            }
        }
        return yaws;
    }

    public String getChangeYawOnCatchRaw() {
        return config.getOrElse(CONFIG_PATH_CHANGE_YAW_ON_CATCH, DEFAULT_CHANGE_YAW_ON_CATCH);
    }

    public void setChangeYawOnCatchRaw(String yaws) {
        config.set(CONFIG_PATH_CHANGE_YAW_ON_CATCH, yaws);
    }

    /**
     * Returns an error text built from the first piece that Float.parseFloat rejects, with that
     * piece as its argument, or empty when every piece parses. It splits the same way as
     * getChangeYawOnCatch and also accepts the empty string, so any text it accepts parses there
     * without a reset.
     */
    public Optional<class_2561> checkChangeYawOnCatchRaw(String s){
        if (s.isEmpty()) return Optional.empty();
        String[] pieces = s.split(",");
        for (String piece : pieces) {
            try {
                Float.parseFloat(piece);
            } catch (NumberFormatException nfe) {
                return Optional.of(new class_2588("error.vfox_afk.autofish.change_yaw_on_catch.number_format", piece));
            }
        }
        return Optional.empty();
    }
}
