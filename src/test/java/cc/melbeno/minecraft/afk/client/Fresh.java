package cc.melbeno.minecraft.afk.client;

import com.electronwill.nightconfig.core.file.FileConfig;

import host.Game;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collection;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Each test gets a new game process: the static state of the mod and of the tick event is cleared
 * and the config file removed before the host starts the mod.
 */
final class Fresh {
    static Game start() throws Exception {
        // The config is closed before it is dropped, so its file can be deleted and written anew
        // from the default.
        FileConfig config = (FileConfig) field(Config.class, "config").get(null);
        if (config != null) {
            config.close();
        }
        field(Config.class, "config").set(null, null);
        Files.deleteIfExists(Config.CONFIG_FILE_PATH);
        ((Collection<?>) field(Scheduler.class, "player_jobs").get(null)).clear();
        ((Collection<?>) field(Event.class, "listeners").get(ClientTickEvents.END_CLIENT_TICK)).clear();
        // Scheduler jobs, tick listeners and mixin listener lists are static and would pile up
        // across tests; every public field of MixinListener must be a collection.
        for (Field list : MixinListener.class.getFields()) {
            ((Collection<?>) list.get(null)).clear();
        }
        return new Game().start();
    }

    /** Started, with a rod in the selected slot, cast by hand: AutoFish is fishing. */
    static Game fishing() throws Exception {
        Game game = start();
        // The tick delivers the bobber spawn, so AutoFish sees its own cast.
        game.player.method_31548().method_5447(0, new class_1799(class_1802.field_8378, 1));
        game.useItem();
        game.tick();
        return game;
    }

    static AfkClient afk(Game game) {
        return (AfkClient) game.entrypoints("client").get(0);
    }

    /** What is logged while the action runs. */
    static String log(Action action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush, so every line is in the buffer before the stream is restored.
        System.setOut(new PrintStream(bytes, true));
        try {
            action.run();
        } finally {
            // Restored even if the action throws.
            System.setOut(out);
        }
        return bytes.toString();
    }

    interface Action {
        void run() throws Exception;
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
