/*
 * After method_6021 of class_1309 finishes, passes the entity to every clear-active-item listener;
 * the host's tick calls it when a meal's ticks run out.
 */
package cc.melbeno.minecraft.afk.client.mixin;

import cc.melbeno.minecraft.afk.client.MixinListener;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class MixinLivingEntity {
    @Inject(method = "method_6021", at = @At("TAIL"))
    private void onClearActiveItem(CallbackInfo ci) {
        for (MixinListener.OnLivingEntityClearActiveItem listener : MixinListener.onClearActiveItem) {
            listener.onClearActiveItem((class_1309) (Object) this);
        }
    }
}
