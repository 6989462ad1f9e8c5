/*
 * Lays the henshin pose over the player model's pose at the end of each animation setup. Client
 * players are handed with the model to ClientHenshinAnimations, and other living entities keep the
 * vanilla pose untouched.
 */
package com.beldedor.mixin;

import com.beldedor.ClientHenshinAnimations;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerModel.class)
public abstract class KuugaPlayerModelMixin {
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    private void kuuga$henshinPose(final LivingEntity entity, final float limbSwing, final float limbSwingAmount,
                                   final float ageInTicks, final float netHeadYaw, final float headPitch,
                                   final CallbackInfo ci) {
        // The henshin keyframes are laid over the vanilla pose, after the outer layers were copied from it.
        if (entity instanceof AbstractClientPlayer player) {
            // The cast goes through Object because the mixin class is not a PlayerModel at compile
            // time; once mixed in, this is the model being posed.
            ClientHenshinAnimations.apply(player, (PlayerModel<?>) (Object) this);
        }
    }
}
