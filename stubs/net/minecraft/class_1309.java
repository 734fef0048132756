package net.minecraft;

/** Stand-in for Minecraft's LivingEntity: the active item and its use time; not the game. */
public class class_1309 extends class_1297 {
    public class_1799 field_6277 = class_1799.field_8037;
    public int field_6222;

    public boolean method_6115() {
        return !field_6277.method_7960();
    }

    public class_1799 method_6047() {
        return class_1799.field_8037;
    }

    public void method_6104(class_1268 hand) {
    }

    public void method_6021() {
        field_6277 = class_1799.field_8037;
        field_6222 = 0;
    }
}
