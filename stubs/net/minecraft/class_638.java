package net.minecraft;

/** Stand-in for Minecraft's ClientWorld: its entities by id; not the game. */
public class class_638 extends class_1937 {
    private final java.util.Map<Integer, class_1297> entities = new java.util.HashMap<>();

    @Override
    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public void method_2942(int id, class_1297 entity) {
        entities.put(id, entity);
    }

    /** Removes the entity; a removed bobber no longer hangs on its owner. */
    public void method_2945(int id) {
        class_1297 removed = entities.remove(id);
        for (class_1297 e : entities.values()) {
            if (e instanceof class_1657 player && player.field_7513 == removed) {
                player.field_7513 = null;
            }
        }
    }
}
