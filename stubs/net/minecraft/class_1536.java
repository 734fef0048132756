package net.minecraft;

/** Stand-in for Minecraft's FishingBobberEntity; caughtFish is a plain field here. */
public class class_1536 extends class_1297 {
    public boolean field_23232;
}
