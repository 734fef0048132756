package net.minecraft;

/** Stand-in for Minecraft's FishingRodItem; not the game. */
public class class_1787 extends class_1792 {
    public class_1787(String translationKey, int maxDamage) {
        super(translationKey, 1, maxDamage, null);
    }
}
