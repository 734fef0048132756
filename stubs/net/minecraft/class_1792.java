package net.minecraft;

/** Stand-in for Minecraft's Item: translation key, stack size, durability and food; not the game. */
public class class_1792 {
    private final String translationKey;
    final int field_8013;
    final int field_8012;
    private final class_4174 foodComponent;

    public class_1792(String translationKey, int maxCount, int maxDamage, class_4174 foodComponent) {
        this.translationKey = translationKey;
        this.field_8013 = maxCount;
        this.field_8012 = maxDamage;
        this.foodComponent = foodComponent;
    }

    public String method_7876() {
        return translationKey;
    }

    public class_4174 method_19264() {
        return foodComponent;
    }
}
