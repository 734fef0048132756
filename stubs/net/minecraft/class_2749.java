package net.minecraft;

/** Stand-in for Minecraft's HealthUpdateS2CPacket; not the game. */
public class class_2749 {
    private final int food;

    /**
     * Keeps food only; the game's packet also keeps health and saturation.
     */
    public class_2749(float health, int food, float saturation) {
        this.food = food;
    }

    public int method_11831() {
        return food;
    }
}
