package net.minecraft;

/** Stand-in for Minecraft's DebugHud: the right-hand text as a list of lines. */
public class class_340 {
    public java.util.List<String> method_1839() {
        java.util.List<String> lines = new java.util.ArrayList<>();
        // The game adds bitness here and many more lines.
        lines.add("Java: " + System.getProperty("java.version"));
        return lines;
    }
}
