package cc.melbeno.minecraft.afk.client;

import cc.melbeno.minecraft.afk.client.gui.GuiConfig;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.class_310;

public class AfkModMenuApi implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The parent screen is ignored; the screen is built for the running client instance.
        return parent -> GuiConfig.Builder.build(class_310.method_1551());
    }

}
