/*
 * Lets the form wheel take mouse-wheel input during play: KuugaFormWheel.scroll decides, and a
 * true result cancels vanilla scroll handling such as hotbar selection.
 */
package com.beldedor.mixin;

import com.beldedor.KuugaFormWheel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MouseHandler.class)
public abstract class KuugaScrollMixin {
    @Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
    private void kuuga$scroll(final long window, final double scrollX, final double scrollY, final CallbackInfo ci) {
        // With a screen open the scroll belongs to that screen, and a zero vertical delta gives
        // the wheel nothing to act on.
        if (Minecraft.getInstance().screen != null || scrollY == 0.0D) return;
        if (KuugaFormWheel.scroll(scrollY)) ci.cancel();
    }
}
