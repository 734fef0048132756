/*
 * Builds the Cloth Config screen with a translated title; the autofish and feed builders each add
 * their entries to the same ConfigBuilder before it becomes the screen.
 */
package cc.melbeno.minecraft.afk.client.gui;

import cc.melbeno.minecraft.afk.client.autofish.GuiAutoFishConfig;
import cc.melbeno.minecraft.afk.client.feed.GuiFeedConfig;

import me.shedaniel.clothconfig2.api.ConfigBuilder;

import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_437;

public class GuiConfig {
    public static class Builder {
        /**
         * The screen returns to the client's current screen; each feature adds its own category.
         */
        public static class_437 build(class_310 client) {
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(client.field_1755)
                    .setTitle(new class_2588("title.vfox_afk.config"));
            // Both must add their entries before builder.build() creates the screen.
            GuiAutoFishConfig.build(builder);
            GuiFeedConfig.build(builder);
            return builder.build();
        }
    }
}
