package net.minecraft;

/** Stand-in for Minecraft's NbtCompound: named values; not the game. */
public class class_2487 implements class_2520 {
    private final java.util.Map<String, Object> values = new java.util.HashMap<>();

    /**
     * Accepts null, which later reads back as ""; the game throws on null.
     */
    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public String method_10558(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public int method_10550(String key) {
        return values.get(key) instanceof Integer i ? i : 0;
    }
}
