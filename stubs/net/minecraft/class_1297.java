/*
 * Plain fields with getters and setters for an entity's id, yaw and positions, with nothing behind
 * them.
 */
package net.minecraft;

/** Stand-in for Minecraft's Entity: plain fields; not the game. */
public class class_1297 {
    public int field_5986;
    public float field_6031;
    public float field_5982;
    public class_243 field_22467 = new class_243(0, 0, 0);
    public class_243 field_18276 = new class_243(0, 0, 0);

    public int method_5628() {
        return field_5986;
    }

    public void method_5838(int id) {
        field_5986 = id;
    }

    public class_243 method_19538() {
        return field_22467;
    }

    public float method_36454() {
        return field_6031;
    }

    public void method_36456(float yaw) {
        field_6031 = yaw;
    }
}
