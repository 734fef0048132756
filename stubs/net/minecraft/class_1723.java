package net.minecraft;

/** Stand-in for Minecraft's PlayerScreenHandler; not the game. */
public class class_1723 extends class_1703 {
    public class_1723() {
        super(0);
    }
}
