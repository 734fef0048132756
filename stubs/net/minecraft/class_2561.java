package net.minecraft;

/** Stand-in for Minecraft's Text; not the game. */
public interface class_2561 {
    String getString();
}
