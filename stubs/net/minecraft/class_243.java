package net.minecraft;

/** Stand-in for Minecraft's Vec3d; not the game. */
public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    public double method_1022(class_243 other) {
        return Math.sqrt(Math.pow(other.field_1352 - field_1352, 2) + Math.pow(other.field_1351 - field_1351, 2)
                + Math.pow(other.field_1350 - field_1350, 2));
    }

    public double method_10216() {
        return field_1352;
    }

    public double method_10214() {
        return field_1351;
    }

    public double method_10215() {
        return field_1350;
    }

    @Override
    public String toString() {
        return "(%s, %s, %s)".formatted(field_1352, field_1351, field_1350);
    }
}
