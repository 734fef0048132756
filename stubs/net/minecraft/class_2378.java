package net.minecraft;

/** Stand-in for Minecraft's Registry: values by identifier; only the enchantment registry. */
public class class_2378<T> {
    /**
     * Starts empty, unlike the game's enchantment registry, which holds the vanilla enchantments.
     */
    public static final class_2378<class_1887> field_11160 = new class_2378<>();
    private final java.util.Map<class_2960, T> values = new java.util.HashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.values.put(id, value);
        return value;
    }

    public T method_10223(class_2960 id) {
        return values.get(id);
    }

    public class_2960 method_10221(T value) {
        for (var e : values.entrySet()) {
            if (e.getValue() == value) {
                return e.getKey();
            }
        }
        return null;
    }
}
