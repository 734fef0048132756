package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1536;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2477;
import net.minecraft.class_2604;
import net.minecraft.class_2739;
import net.minecraft.class_2749;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_340;
import net.minecraft.class_3675;
import net.minecraft.class_4174;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * The example's host part, not the game. Fabric Loader's part: the config folder, the language,
 * and the entrypoints of fabric.mod.json. Minecraft's part: a client with a player in a world, its
 * tick loop, packets, key presses and the debug HUD. The server's part: its answers to the
 * player's item use, sent as packets that arrive at the next tick. MixinWeaver does Mixin's part.
 */
public class Game {
    /** Ticks a meal takes, as in the game. */
    public static final int EAT_TICKS = 32;

    public final class_310 client = new class_310();
    public final class_634 network = new class_634();
    public final class_340 debugHud = new class_340();
    public final class_746 player = new class_746();
    /** What the next reel-in of a bitten hook brings up, if anything. */
    public class_1799 catchStack;
    private final List<Runnable> packets = new ArrayList<>();
    private final Map<String, String> language = class_2477.method_10517().translations;
    private final Map<String, List<Object>> entrypoints = new HashMap<>();
    private int nextId = 1;

    public Game() {
        client.field_1687 = new class_638();
        client.field_1761 = new Server();
        client.field_1724 = player;
        player.method_5838(nextId++);
        client.field_1687.method_2942(player.method_5628(), player);
        for (int level = 1; level <= 5; ++level) {
            language.put("enchantment.level." + level, new String[]{"I", "II", "III", "IV", "V"}[level - 1]);
        }
    }

    /** Fabric Loader's start: the main entrypoints, then the client ones. */
    public Game start() throws Exception {
        Files.createDirectories(Path.of("config"));
        JsonObject mod = MixinWeaver.readJson("fabric.mod.json");
        for (var e : MixinWeaver.readJson("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()) {
            language.put(e.getKey(), e.getValue().getAsString());
        }
        for (var kind : mod.getAsJsonObject("entrypoints").entrySet()) {
            for (JsonElement name : kind.getValue().getAsJsonArray()) {
                entrypoints.computeIfAbsent(kind.getKey(), k -> new ArrayList<>()).add(Class.forName(name.getAsString()).getConstructor().newInstance());
            }
        }
        for (Object main : entrypoints("main")) {
            ((ModInitializer) main).onInitialize();
        }
        for (Object client : entrypoints("client")) {
            ((ClientModInitializer) client).onInitializeClient();
        }
        return this;
    }

    public List<Object> entrypoints(String kind) {
        return entrypoints.get(kind);
    }

    /** The last line of the debug HUD's right text. */
    public String debugLine() {
        List<String> lines = debugHud.method_1839();
        return lines.get(lines.size() - 1);
    }

    /** The mod's config is written in the background: waits a little for the line to show in the file. */
    public static String fileLine(Path file, String line) throws Exception {
        for (int i = 0; i < 100 && !Files.readString(file).contains(line); ++i) {
            Thread.sleep(50);
        }
        return Files.readAllLines(file).stream().filter(l -> l.contains(line)).findFirst().orElse("(not saved)").trim();
    }

    public class_1792 item(String key, String name, int maxCount, int maxDamage, class_4174 food) {
        language.put(key, name);
        return new class_1792(key, maxCount, maxDamage, food);
    }

    public class_1887 enchantment(String id, String name) {
        String key = "enchantment.minecraft." + id;
        language.put(key, name);
        return class_2378.method_10230(class_2378.field_11160, new class_2960(id), new class_1887(key));
    }

    /** One client tick: the packets that arrived, the item in use, then the end-of-tick listeners. */
    public void tick() {
        List<Runnable> arrived = new ArrayList<>(packets);
        packets.clear();
        arrived.forEach(Runnable::run);
        class_746 p = client.field_1724;
        if (p != null && p.method_6115() && --p.field_6222 <= 0) {
            class_1799 food = p.field_6277;
            int level = Math.min(20, p.method_7344().method_7586() + food.method_7909().method_19264().method_19230());
            food.method_7934(1);
            // This stub's server adds only the food's hunger, capped at 20, and always sends
            // health 20 and saturation 0; the game sends the player's actual health and
            // saturation.
            network.method_11122(new class_2749(20, level, 0));
            p.method_6021();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    public void ticks(int count) {
        for (int i = 0; i < count; ++i) {
            tick();
        }
    }

    /** The player uses the item in the main hand, by hand. */
    public class_1269 useItem() {
        return client.field_1761.method_2919(player, client.field_1687, class_1268.field_5808);
    }

    public void pressKey(int code) {
        class_304.method_1420(class_3675.class_307.field_1668.method_1447(code));
    }

    /** The server hooks a fish on the player's bobber. */
    public void bite() {
        int hook = player.field_7513.method_5628();
        packets.add(() -> network.method_11093(new class_2739(hook, e -> ((class_1536) e).field_23232 = true)));
    }

    public void setFoodLevel(int level) {
        packets.add(() -> network.method_11122(new class_2749(20, level, 0)));
    }

    public int spawn(class_1297 entity, class_243 pos, class_243 velocity, int entityData) {
        entity.method_5838(nextId++);
        entity.field_22467 = pos;
        entity.field_18276 = velocity;
        class_2604 packet = new class_2604(entity, entityData);
        packets.add(() -> network.method_11112(packet));
        return entity.method_5628();
    }

    /** The server's answers to item use: a rod casts or reels in, food starts a meal. */
    private class Server extends class_636 {
        @Override
        public class_1269 method_2919(class_1657 user, class_1937 world, class_1268 hand) {
            class_1799 stack = user.method_6047();
            if (stack.method_7909() instanceof class_1787) {
                class_1536 hook = user.field_7513;
                class_243 at = user.method_19538();
                if (hook == null) {
                    double yaw = Math.toRadians(user.method_36454());
                    // The bobber appears at once, at rest, 6 blocks ahead and 1 below; in the game
                    // it is thrown and falls.
                    spawn(new class_1536(), new class_243(at.field_1352 - Math.sin(yaw) * 6, at.field_1351 - 1, at.field_1350 + Math.cos(yaw) * 6),
                            new class_243(0, 0, 0), user.method_5628());
                    return class_1269.field_5812;
                }
                packets.add(() -> client.field_1687.method_2945(hook.method_5628()));
                if (hook.field_23232 && catchStack != null) {
                    class_243 from = hook.method_19538();
                    // The catch gets a fixed 0.2 extra upward speed; the game's bobber adds an
                    // amount that grows with the distance.
                    class_243 toward = new class_243((at.field_1352 - from.field_1352) * 0.1, (at.field_1351 - from.field_1351) * 0.1 + 0.2,
                            (at.field_1350 - from.field_1350) * 0.1);
                    int id = spawn(new class_1542(catchStack), from, toward, 0);
                    packets.add(() -> network.method_11093(new class_2739(id, e -> { })));
                    catchStack = null;
                }
                return class_1269.field_5812;
            }
            if (stack.method_19267()) {
                user.field_6277 = stack;
                user.field_6222 = EAT_TICKS;
                return class_1269.field_21466;
            }
            return class_1269.field_5811;
        }
    }
}
