package com.beldedor.mixin;

import com.beldedor.KuugaTimeClient;
import com.beldedor.KuugaTimeSlow;

import net.minecraft.client.multiplayer.ClientLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientLevel.class)
public abstract class KuugaTimeClientLevelMixin {
    @Inject(method = "tickEntities", at = @At("HEAD"), cancellable = true)
    private void kuuga$slowEntities(CallbackInfo ci) {
        // Cast via Object since the mixin class isn't typed as ClientLevel.
        ClientLevel level = (ClientLevel) (Object) this;
        if (!KuugaTimeSlow.isActive(level)) return;

        if (!KuugaTimeSlow.shouldRunWorldTick(level)) {
            // Skipped ticks still tick the owner before the client entity tick is cancelled.
            KuugaTimeClient.tickOwner(level);
            ci.cancel();
        }
    }
}
