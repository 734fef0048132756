/*
 * Exposes class_1536's field_23232 as getCaughtFish; Mixin generates the accessor on the target
 * class.
 */
package cc.melbeno.minecraft.afk.client.mixin;

import net.minecraft.class_1536;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1536.class)
public interface MixinFishingBobberEntity {
    @Accessor("field_23232")
    boolean getCaughtFish();
}
