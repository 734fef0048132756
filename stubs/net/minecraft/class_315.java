package net.minecraft;

/** Stand-in for Minecraft's GameOptions: only the use key. */
public class class_315 {
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1, "key.categories.gameplay");
}
