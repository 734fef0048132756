package net.minecraft;

/** Stand-in for Minecraft's ItemEntity; not the game. */
public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1799 stack) {
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }
}
