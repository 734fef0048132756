package net.minecraft;

/** Stand-in for Minecraft's EnchantmentHelper: reads an enchantment entry; not the game. */
public class class_1890 {
    public static class_2960 method_37427(class_2487 nbt) {
        return new class_2960(nbt.method_10558("id"));
    }

    public static int method_37424(class_2487 nbt) {
        return Math.max(0, Math.min(255, nbt.method_10550("lvl")));
    }
}
