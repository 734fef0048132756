package host;

import cc.melbeno.minecraft.afk.client.AfkClient;
import cc.melbeno.minecraft.afk.client.autofish.AutoFish;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_4174;

/**
 * The example's run: the mod started by the host part, fishing, eating and configured, with what
 * the host reads back printed beside the mod's own log lines.
 */
public class Example {
    static final Path CONFIG = Path.of("config/vfox/afk.toml");

    public static void main(String[] args) throws Exception {
        Files.deleteIfExists(CONFIG);
        Game game = new Game().start();
        say("first start wrote " + CONFIG + ": " + Files.exists(CONFIG));

        class_1661 inventory = game.player.method_31548();
        inventory.method_5447(0, new class_1799(class_1802.field_8378, 1));
        AfkClient.getAutoFish().getConfig().setChangeYawOnCatchRaw("90,180");
        say("the player casts by hand");
        game.useItem();
        game.tick();
        say(game.debugLine());

        class_1799 bow = new class_1799(game.item("item.minecraft.bow", "Bow", 1, 384, null), 1);
        bow.method_7974(134);
        bow.method_7978(game.enchantment("unbreaking", "Unbreaking"), 3);
        game.catchStack = bow;
        say("a fish bites; the hook brings up an enchanted, damaged bow");
        game.bite();
        game.tick();
        game.tick();
        say("yaw from the list: " + game.player.method_36454());
        say(game.debugLine());
        game.ticks(AfkClient.getAutoFish().getConfig().getRecastDelay() - 2);
        say("recast after the delay; " + game.debugLine());
        game.tick();
        say("its own bobber spawned; " + game.debugLine());

        AfkClient.getFeed().getConfig().setEnabled(true);
        class_4174 bread = new class_4174(5, List.of());
        inventory.method_5447(20, new class_1799(game.item("item.minecraft.bread", "Bread", 64, 0, bread), 2));
        say("hunger: food level 10, the bread in slot 20, outside the hotbar");
        game.setFoodLevel(10);
        game.ticks(2);
        say("busy eating, selected slot %d; %s".formatted(inventory.field_7545, game.debugLine()));
        game.ticks(2 * Game.EAT_TICKS + 2);
        say("food level %d, selected slot %d, slot 20: %d bread; %s".formatted(game.player.method_7344().method_7586(),
                inventory.field_7545, inventory.method_5438(20).method_7947(), game.debugLine()));

        say("the key opens the config screen");
        game.pressKey(92);
        game.tick();
        ClothConfigScreen screen = (ClothConfigScreen) game.client.field_1755;
        say("screen: " + screen.getTitle().getString());
        screen.getEntry("option.vfox_afk.autofish.recast_delay").setValue(40);
        screen.saveAll();
        say("saved; the file reads: " + Game.fileLine(CONFIG, "recast_delay = 40"));
        screen.getEntry("option.vfox_afk.autofish.change_yaw_on_catch").setValue("90,east");
        say("yaws \"90,east\" refused: " + screen.saveAll().map(e -> e.getString()).orElse("(saved)"));

        ModMenuApi modMenu = (ModMenuApi) game.entrypoints("modmenu").get(0);
        say("Mod Menu's factory builds: " + ((ClothConfigScreen) modMenu.getModConfigScreenFactory().create(null)).getTitle().getString());

        say("the rod is put away");
        inventory.field_7545 = 1;
        game.tick();
        say(game.debugLine());
        game.ticks(AutoFish.STOP_WAITING_TIMEOUT);
        say(game.debugLine());
    }

    static void say(String line) {
        System.out.println("[host] " + line);
    }
}
