package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerInteractionManager; the host's server answers item use. */
public class class_636 {
    public class_1269 method_2919(class_1657 player, class_1937 world, class_1268 hand) {
        return class_1269.field_5811;
    }

    /**
     * Only SWAP in the player's screen: swaps the slot with the hotbar slot given as the button.
     * Its slot ids are 9..35 the main inventory, 36..44 the hotbar and 45 the offhand.
     */
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        class_1661 inventory = player.method_31548();
        int slot = slotId == 45 ? 40 : slotId >= 36 ? slotId - 36 : slotId;
        class_1799 stack = inventory.method_5438(slot);
        inventory.method_5447(slot, inventory.method_5438(button));
        inventory.method_5447(button, stack);
    }
}
