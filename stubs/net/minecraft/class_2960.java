package net.minecraft;

/** Stand-in for Minecraft's Identifier: namespace and path, minecraft by default. */
public class class_2960 {
    private final String id;

    public class_2960(String id) {
        // No character check, unlike the game, which throws on bad identifiers.
        this.id = id.contains(":") ? id : "minecraft:" + id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 other && other.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
