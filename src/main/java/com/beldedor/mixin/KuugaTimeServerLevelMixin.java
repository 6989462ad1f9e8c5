/*
 * Gates each server level's tick at its start: while the time slowdown is active for that level,
 * ticks that KuugaTimeSlow says should not run are cancelled, and only KuugaTimeSlow.tickOwner
 * runs for that level in their place.
 */
package com.beldedor.mixin;

import com.beldedor.KuugaTimeSlow;

import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerLevel.class)
public abstract class KuugaTimeServerLevelMixin {
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void kuuga$slowWorld(BooleanSupplier hasTimeLeft, CallbackInfo ci) {
        // At runtime the mixin instance is the ServerLevel itself; the cast through Object lets
        // this compile.
        ServerLevel level = (ServerLevel) (Object) this;
        if (!KuugaTimeSlow.isActive(level)) return;

        if (!KuugaTimeSlow.shouldRunWorldTick(level)) {
            // Runs only on skipped ticks; ticks that do run never call it here.
            KuugaTimeSlow.tickOwner(level);
            ci.cancel();
        }
    }
}
