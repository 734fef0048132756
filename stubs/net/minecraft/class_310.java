package net.minecraft;

/** Stand-in for Minecraft's MinecraftClient: plain fields, set by the host; not the game. */
public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761;
    public class_437 field_1755;
    public final class_757 field_1773 = new class_757();
    public final class_315 field_1690 = new class_315();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Only stores the screen; the game also closes the old one and initializes the new.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
    }
}
