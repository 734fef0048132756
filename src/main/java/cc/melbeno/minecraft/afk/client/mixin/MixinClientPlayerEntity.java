/*
 * After the player's method_7290 returns, passes the player and whether the whole stack was
 * dropped to every drop listener, in list order.
 */
package cc.melbeno.minecraft.afk.client.mixin;

import cc.melbeno.minecraft.afk.client.MixinListener;

import net.minecraft.class_1309;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_746.class)
public abstract class MixinClientPlayerEntity {
    /**
     * At the return, so the inventory already shows the drop.
     */
    @Inject(method = "method_7290", at = @At("RETURN"))
    private void onDropSelectedItem(boolean entireStack, CallbackInfoReturnable<Boolean> cir) {
        for (MixinListener.OnLivingEntityDropSelectedItem listener : MixinListener.onDropSelectedItem) {
            // The cast through Object is needed because this class is not a class_1309 at compile
            // time; Mixin makes this the target instance at run time.
            listener.onDropSelectedItem((class_1309) (Object) this, entireStack);
        }
    }
}
