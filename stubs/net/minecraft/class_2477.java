package net.minecraft;

/** Stand-in for Minecraft's Language: translations the host loads; a missing key reads as itself. */
public class class_2477 {
    private static final class_2477 instance = new class_2477();
    public final java.util.Map<String, String> translations = new java.util.HashMap<>();

    public static class_2477 method_10517() {
        return instance;
    }

    public String method_4679(String key) {
        return translations.getOrDefault(key, key);
    }
}
