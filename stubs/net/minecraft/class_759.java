package net.minecraft;

/** Stand-in for Minecraft's HeldItemRenderer: nothing is drawn. */
public class class_759 {
    /**
     * Empty here; the game resets that hand's equip progress.
     */
    public void method_3215(class_1268 hand) {
    }
}
