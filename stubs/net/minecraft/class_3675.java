package net.minecraft;

/** Stand-in for Minecraft's InputUtil: key types and keys by code. */
public class class_3675 {
    public enum class_307 {
        field_1668, field_1672;

        public class_306 method_1447(int code) {
            // New key each call; the game caches one key per code.
            return new class_306(code);
        }
    }

    public static final class class_306 {
        final int code;

        class_306(int code) {
            this.code = code;
        }
    }
}
