package net.minecraft;

/** Stand-in for Minecraft's EntitySpawnS2CPacket; it carries the entity itself in place of its type. */
public class class_2604 {
    final class_1297 entity;
    private final int id;
    private final int entityData;
    private final class_243 pos;
    private final class_243 velocity;

    public class_2604(class_1297 entity, int entityData) {
        this.entity = entity;
        this.id = entity.method_5628();
        this.entityData = entityData;
        this.pos = entity.field_22467;
        // Keeps velocity exact; the game clamps each axis to ±3.9 and stores it in steps of
        // 1/8000.
        this.velocity = entity.field_18276;
    }

    public int method_11167() {
        return id;
    }

    public int method_11166() {
        return entityData;
    }

    public double method_11175() {
        return pos.field_1352;
    }

    public double method_11174() {
        return pos.field_1351;
    }

    public double method_11176() {
        return pos.field_1350;
    }

    public double method_11170() {
        return velocity.field_1352;
    }

    public double method_11172() {
        return velocity.field_1351;
    }

    public double method_11173() {
        return velocity.field_1350;
    }
}
