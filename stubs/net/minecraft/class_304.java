package net.minecraft;

/** Stand-in for Minecraft's KeyBinding: counts presses of its key and holds a pressed flag. */
public class class_304 {
    private static final java.util.Map<Integer, class_304> KEY_TO_BINDINGS = new java.util.HashMap<>();
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        KEY_TO_BINDINGS.put(code, this);
    }

    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = KEY_TO_BINDINGS.get(key.code);
        if (binding != null) {
            ++binding.timesPressed;
        }
    }

    /** True once for each press not yet consumed. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        --timesPressed;
        return true;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }
}
