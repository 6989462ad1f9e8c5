// Stand-in for GeckoLib 4 (not the real library): supplies the GeckoLib renderers of an item.
package software.bernie.geckolib.animatable.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;

public interface GeoRenderProvider {
    GeoRenderProvider DEFAULT = new GeoRenderProvider() {};

    /** The provider the stack's item gave through createGeoRenderer (asked once per item), or DEFAULT. */
    static GeoRenderProvider of(ItemStack stack) {
        return stack.getItem() instanceof GeoItem item ? item.getAnimatableInstanceCache().getRenderProvider() : DEFAULT;
    }

    /** The model that draws this armour piece, or null for none. */
    default <T extends LivingEntity> HumanoidModel<?> getGeoArmorRenderer(T entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<T> original) {
        return null;
    }
}
