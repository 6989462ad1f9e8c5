/*
 * Swaps the player's skin while a Kuuga form is worn. Other players and third-person views get a
 * transparent texture, and the local first-person view gets a per-form arms texture. The swap
 * happens at the head of PlayerRenderer.getTextureLocation. It is skipped when no form is worn or
 * when the henshin animation still wants the normal skin visible.
 */
package com.beldedor.mixin;

import com.beldedor.BeldeDor;
import com.beldedor.ClientHenshinAnimations;
import com.beldedor.KuugaForm;
import com.beldedor.KuugaPlayerEvents;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerRenderer.class)
public abstract class KuugaSkinMixin {
    /**
     * Built once and shared by every masked render, unlike the arms path, which depends on the
     * form.
     */
    private static final ResourceLocation EMPTY_SKIN = ResourceLocation.fromNamespaceAndPath(
            BeldeDor.MODID, "textures/entity/transparent_player.png");

    @Inject(method = "getTextureLocation(Lnet/minecraft/client/player/AbstractClientPlayer;)Lnet/minecraft/resources/ResourceLocation;",
            at = @At("HEAD"), cancellable = true)
    private void kuuga$maskSkin(final AbstractClientPlayer player,
                                final CallbackInfoReturnable<ResourceLocation> cir) {
        final KuugaForm form = KuugaPlayerEvents.wornForm(player);
        if (form == null || ClientHenshinAnimations.skinShouldRemainVisible(player)) return;
        final Minecraft mc = Minecraft.getInstance();
        final boolean localFirstPerson = mc.player == player && mc.options.getCameraType().isFirstPerson();
        // Locale.ROOT keeps the lowercased enum name stable, so a default locale such as Turkish
        // cannot change how "I" is lowercased and break the texture path.
        cir.setReturnValue(localFirstPerson
                ? ResourceLocation.fromNamespaceAndPath(BeldeDor.MODID,
                "textures/entity/kuuga_arms_" + form.name().toLowerCase(Locale.ROOT) + ".png")
                : EMPTY_SKIN);
    }
}
