/*
 * Cancels the client particle engine's tick at its start while the time slowdown is active for the
 * current client level and its world tick is not due, so particles advance only on ticks the
 * slowdown lets run.
 */
package com.beldedor.mixin;

import com.beldedor.KuugaTimeSlow;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ParticleEngine.class)
public abstract class KuugaTimeParticleMixin {
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void kuuga$slowParticles(CallbackInfo ci) {
        ClientLevel level = Minecraft.getInstance().level;
        // With no client level loaded, particles tick normally.
        if (level == null) return;

        // Particles tick unchanged when the slowdown is off or the world tick is due.
        if (KuugaTimeSlow.isActive(level) && !KuugaTimeSlow.shouldRunWorldTick(level)) {
            ci.cancel();
        }
    }
}
