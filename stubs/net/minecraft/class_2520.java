package net.minecraft;

/** Stand-in for Minecraft's NbtElement; not the game. */
public interface class_2520 {
}
