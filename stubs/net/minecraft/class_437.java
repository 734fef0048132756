package net.minecraft;

/** Stand-in for Minecraft's Screen: a title, nothing drawn. */
public class class_437 {
    protected final class_2561 field_22785;

    protected class_437(class_2561 title) {
        field_22785 = title;
    }
}
