package net.minecraft;

/** Stand-in for Minecraft's PlayerEntity: inventory, hunger, screen handlers and fishing hook; not the game. */
public class class_1657 extends class_1309 {
    public class_1536 field_7513;
    public final class_1723 field_7498 = new class_1723();
    public class_1703 field_7512 = field_7498;
    private final class_1661 inventory = new class_1661();
    private final class_1702 hungerManager = new class_1702();

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    @Override
    public class_1799 method_6047() {
        return inventory.method_5438(inventory.field_7545);
    }
}
