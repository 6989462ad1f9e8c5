/*
 * A GeckoLib-animated armour piece tied to one KuugaForm. It uses diamond armour values and stacks
 * to one. Its single animation controller loops "idle" by default and can also trigger
 * "materialize", which plays the "start" animation. Rendering goes through one lazily created
 * KuugaArmorRenderer for each render provider.
 */
package com.beldedor;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class KuugaArmorItem extends ArmorItem implements GeoItem {
    /**
     * thenPlay runs "start" once. thenLoop repeats "idle" until another animation replaces it.
     */
    private static final RawAnimation MATERIALIZE = RawAnimation.begin().thenPlay("start");
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private final KuugaForm form;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public KuugaArmorItem(KuugaForm form, Type type, Item.Properties props) {
        super(ArmorMaterials.DIAMOND, type, props.stacksTo(1));
        this.form = form;
        // Registers the item as a synced singleton animatable, so GeckoLib can trigger its
        // animations from the server and sync them to clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    public KuugaForm form() { return form; }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private KuugaArmorRenderer renderer;

            @Override
            public <T extends LivingEntity> HumanoidModel<?> getGeoArmorRenderer(T entity, ItemStack stack,
                    EquipmentSlot slot, HumanoidModel<T> original) {
                // Built on first request and then reused for every entity, stack and slot that
                // asks this provider.
                if (renderer == null) renderer = new KuugaArmorRenderer();
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of zero ticks switches animations immediately. The default state
        // keeps idle playing whenever nothing is triggered.
        controllers.add(new AnimationController<>(
                this, "kuuga_armor", 0,
                state -> state.setAndContinue(IDLE)
        ).triggerableAnim("materialize", MATERIALIZE));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
