/*
 * After method_1839 returns its list of right-hand lines, gives that same list to each listener in
 * turn; the host's debugLine reads its last entry, where the tests expect the "[AFK] Autofish"
 * state.
 */
package cc.melbeno.minecraft.afk.client.mixin;

import cc.melbeno.minecraft.afk.client.MixinListener;

import java.util.List;

import net.minecraft.class_340;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_340.class)
public class MixinDebugHud {
    @Inject(method = "method_1839", at = @At("RETURN"))
    private void onGetRightText(CallbackInfoReturnable<List<String>> cir) {
        for (MixinListener.OnDebugHudRightText listener : MixinListener.onDebugHudRightText) {
            listener.onGetRightText(cir.getReturnValue());
        }
    }
}
