// Stand-in for Minecraft 1.21.1 client rendering (not the real game): draws worn armour; GeckoLib armour through its own renderer.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

/** Only GeckoLib armour is drawn: this stand-in has no vanilla armour models. */
public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD};

    /**
     * Vanilla's constructor also takes the inner and outer armour models and the model manager;
     * this stub takes only the parent renderer.
     */
    public HumanoidArmorLayer(RenderLayerParent<T, M> parent) { super(parent); }

    @Override
    public void render(PoseStack pose, MultiBufferSource buffers, int packedLight, T entity, float limbSwing,
                       float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        for (EquipmentSlot slot : SLOTS) {
            ItemStack stack = entity.getItemBySlot(slot);
            if (!(stack.getItem() instanceof ArmorItem armor) || armor.getType().getSlot() != slot) continue;
            if (GeoRenderProvider.of(stack).getGeoArmorRenderer(entity, stack, slot, getParentModel()) instanceof GeoArmorRenderer<?> geo) {
                geo.prepForRender(entity, stack, slot, getParentModel(), buffers, partialTick, limbSwing, limbSwingAmount, netHeadYaw, headPitch);
                geo.renderToBuffer(pose, null, packedLight, OverlayTexture.NO_OVERLAY, -1);
            }
        }
    }
}
