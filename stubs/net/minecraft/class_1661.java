package net.minecraft;

/** Stand-in for Minecraft's PlayerInventory: 36 main slots, the first 9 the hotbar, then 4 armor slots and the offhand, 40; not the game. */
public class class_1661 {
    private final class_1799[] main = new class_1799[41];
    public int field_7545;

    public class_1661() {
        java.util.Arrays.fill(main, class_1799.field_8037);
    }

    public int method_5439() {
        return main.length;
    }

    public class_1799 method_5438(int slot) {
        return main[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        main[slot] = stack;
    }

    public static boolean method_7380(int slot) {
        return slot >= 0 && slot < 9;
    }

    /** The first empty hotbar slot from the selected one on, else the selected slot. */
    public int method_7386() {
        for (int i = 0; i < 9; ++i) {
            int slot = (field_7545 + i) % 9;
            if (main[slot].method_7960()) {
                return slot;
            }
        }
        return field_7545;
    }
}
