package net.minecraft;

/** Stand-in for Minecraft's TranslatableText: a key and its arguments, read through the language. */
public class class_2588 implements class_2561 {
    private final String key;
    private final Object[] args;

    public class_2588(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String method_11022() {
        return key;
    }

    @Override
    public String getString() {
        Object[] strings = new Object[args.length];
        for (int i = 0; i < args.length; ++i) {
            strings[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        }
        // Follows Java format rules and throws on a bad pattern; the game reads only %s forms and
        // falls back instead.
        return class_2477.method_10517().method_4679(key).formatted(strings);
    }
}
