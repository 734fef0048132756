package net.minecraft;

/** Stand-in for Minecraft's FoodComponent: hunger and status effects; not the game. */
public class class_4174 {
    private final int hunger;
    private final java.util.List<?> statusEffects;

    public class_4174(int hunger, java.util.List<?> statusEffects) {
        this.hunger = hunger;
        this.statusEffects = statusEffects;
    }

    public int method_19230() {
        return hunger;
    }

    public java.util.List<?> method_19235() {
        return statusEffects;
    }
}
