package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerEntity; not the game. */
public class class_746 extends class_1657 {
    /** Drops one item of the selected stack, or all of it; true when something was dropped. */
    public boolean method_7290(boolean entireStack) {
        class_1661 inventory = method_31548();
        class_1799 stack = inventory.method_5438(inventory.field_7545);
        if (stack.method_7960()) {
            return false;
        }
        stack.method_7934(entireStack ? stack.method_7947() : 1);
        return true;
    }
}
