package net.minecraft;

/** Stand-in for Minecraft's ClientPlayNetworkHandler: applies the packets the host hands it; not the game. */
public class class_634 {
    /** Adds the spawned entity to the world; a bobber hangs on the player its entity data names. */
    public void method_11112(class_2604 packet) {
        class_638 world = class_310.method_1551().field_1687;
        class_1297 entity = packet.entity;
        entity.method_5838(packet.method_11167());
        world.method_2942(packet.method_11167(), entity);
        if (entity instanceof class_1536 bobber && world.method_8469(packet.method_11166()) instanceof class_1657 owner) {
            owner.field_7513 = bobber;
        }
    }

    public void method_11093(class_2739 packet) {
        class_1297 entity = class_310.method_1551().field_1687.method_8469(packet.method_11807());
        if (entity != null) {
            packet.trackedValues.accept(entity);
        }
    }

    public void method_11122(class_2749 packet) {
        // Only food is applied; the game also sets health and saturation.
        class_310.method_1551().field_1724.method_7344().method_7580(packet.method_11831());
    }
}
