package net.minecraft;

/** Stand-in for Minecraft's Enchantment: its name and level, read through the language. */
public class class_1887 {
    private final String translationKey;

    public class_1887(String translationKey) {
        this.translationKey = translationKey;
    }

    public class_2561 method_8179(int level) {
        class_2561 name = new class_2588(translationKey);
        class_2561 levelName = new class_2588("enchantment.level." + level);
        // The level is always appended here; Minecraft leaves it off for an enchantment whose only
        // level is 1.
        return () -> name.getString() + " " + levelName.getString();
    }
}
