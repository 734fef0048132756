package cc.melbeno.minecraft.afk.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2604;
import net.minecraft.class_2739;
import net.minecraft.class_2749;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Static listener lists. Listeners add and remove themselves, as AutoFish does on enable and
 * disable. A listener added twice appears twice in its list.
 */
public class MixinListener {
    public interface OnEntitySpawnCallback {
        void onEntitySpawn(class_1297 entity, class_2604 packet, CallbackInfo ci);
    }

    public interface OnEntityTrackerUpdateCallback {
        void onEntityTrackerUpdate(class_2739 packet, CallbackInfo ci);
    }

    public interface OnHealthUpdate {
        void onHealthUpdate(class_2749 packet);
    }

    public interface OnLivingEntityClearActiveItem {
        void onClearActiveItem(class_1309 this_);
    }

    public interface OnLivingEntityDropSelectedItem {
        void onDropSelectedItem(class_1309 this_, boolean entireStack);
    }

    public interface OnDebugHudRightText {
        void onGetRightText(List<String> lines);
    }

    /**
     * Each list holds one listener per registration, kept in the order of registration.
     */
    public static ArrayList<OnEntitySpawnCallback> onEntitySpawnPacket = new ArrayList<>();
    public static ArrayList<OnEntityTrackerUpdateCallback> onEntityTrackerUpdate = new ArrayList<>();
    public static ArrayList<OnHealthUpdate> onHealthUpdate = new ArrayList<>();
    public static ArrayList<OnLivingEntityClearActiveItem> onClearActiveItem = new ArrayList<>();
    public static ArrayList<OnLivingEntityDropSelectedItem> onDropSelectedItem = new ArrayList<>();
    public static ArrayList<OnDebugHudRightText> onDebugHudRightText = new ArrayList<>();
}
