package net.minecraft;

/** Stand-in for Minecraft's EntityTrackerUpdateS2CPacket; its tracked values are applied by a function. */
public class class_2739 {
    private final int id;
    final java.util.function.Consumer<class_1297> trackedValues;

    public class_2739(int id, java.util.function.Consumer<class_1297> trackedValues) {
        this.id = id;
        this.trackedValues = trackedValues;
    }

    public int method_11807() {
        return id;
    }
}
