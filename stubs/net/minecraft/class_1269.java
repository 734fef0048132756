package net.minecraft;

/** Stand-in for Minecraft's ActionResult; not the game. */
public enum class_1269 {
    field_5812, field_21466, field_5811;

    public boolean method_23665() {
        return this == field_5812 || this == field_21466;
    }

    public boolean method_23666() {
        return this == field_5812;
    }
}
