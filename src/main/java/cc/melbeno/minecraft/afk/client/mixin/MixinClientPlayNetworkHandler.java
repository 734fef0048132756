/*
 * Hooks the end of three packet handlers of class_634 and hands each packet to the matching
 * listener list in MixinListener, in list order. The spawn hook also looks up the entity by the
 * packet's id in the client's world and passes it along with the packet and callback; the health
 * hook passes only the packet.
 */
package cc.melbeno.minecraft.afk.client.mixin;

import cc.melbeno.minecraft.afk.client.MixinListener;

import net.minecraft.class_1297;
import net.minecraft.class_2604;
import net.minecraft.class_2739;
import net.minecraft.class_2749;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public class MixinClientPlayNetworkHandler {
    /**
     * At the tail, so the spawned entity is already in the client's world.
     */
    @Inject(method = "method_11112", at = @At("TAIL"))
    private void onEntitySpawn(class_2604 packet, CallbackInfo ci) {
        // The lookup goes through the current client's world, so a world must be set when the
        // packet arrives.
        class_1297 entity = class_310.method_1551().field_1687.method_8469(packet.method_11167());
        for (MixinListener.OnEntitySpawnCallback listener : MixinListener.onEntitySpawnPacket) {
            listener.onEntitySpawn(entity, packet, ci);
        }
    }

    @Inject(method = "method_11093", at = @At("TAIL"))
    private void onEntityTrackerUpdate(class_2739 packet, CallbackInfo ci) {
        for (MixinListener.OnEntityTrackerUpdateCallback listener : MixinListener.onEntityTrackerUpdate) {
            listener.onEntityTrackerUpdate(packet, ci);
        }
    }

    @Inject(method = "method_11122", at = @At("TAIL"))
    private void onHealthUpdate(class_2749 packet, CallbackInfo ci) {
        for (MixinListener.OnHealthUpdate listener : MixinListener.onHealthUpdate) {
            listener.onHealthUpdate(packet);
        }
    }
}
