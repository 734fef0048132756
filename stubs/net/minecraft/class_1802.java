package net.minecraft;

/** Stand-in for Minecraft's Items: only the fishing rod. */
public class class_1802 {
    public static final class_1792 field_8378 = new class_1787("item.minecraft.fishing_rod", 64);
}
