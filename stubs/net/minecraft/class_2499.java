package net.minecraft;

/** Stand-in for Minecraft's NbtList; not the game. */
public class class_2499 extends java.util.ArrayList<class_2520> implements class_2520 {
}
