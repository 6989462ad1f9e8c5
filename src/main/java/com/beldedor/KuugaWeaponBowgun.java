/*
 * Item that fires a straight, gravity-free arrow, paid for with KuugaSurvival energy. Use starts
 * drawing on both sides. Only the server then checks the worn form and energy, spawns the shot,
 * sets a cooldown and syncs the energy.
 */
package com.beldedor;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public final class KuugaWeaponBowgun extends Item {
    private final boolean rising;

    public KuugaWeaponBowgun(String id) {
        super(new Properties().stacksTo(1));
        // Ids beginning rising_ or ultimate_ pick the stronger variant: cost 3 not 2, damage 12
        // not 8, and a 14-tick cooldown instead of 20.
        rising = id.startsWith("rising_") || id.startsWith("ultimate_");
    }

    /**
     * A 72000-tick duration keeps the item in use as long as the button is held.
     */
    @Override public int getUseDuration(ItemStack stack, LivingEntity entity) { return 72000; }

    @Override public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Holding the button keeps the bowgun drawn, which the client's aim zoom reads.
        player.startUsingItem(hand);
        if (!(player instanceof ServerPlayer server)) return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
        KuugaForm form = KuugaPlayerEvents.wornForm(server);
        // Only PEGASUS and RISING_PEGASUS may fire; any other worn form, or none, fails after use
        // has already started.
        if (form != KuugaForm.PEGASUS && form != KuugaForm.RISING_PEGASUS) return InteractionResultHolder.fail(stack);
        int cost = rising ? 3 : 2;
        if (KuugaSurvival.exhausted(server) || KuugaSurvival.energy(server) < cost) return InteractionResultHolder.fail(stack);
        // Energy is written straight into the data tag, e.g. 10 energy with a rising bowgun leaves
        // 7; sync later sends the change.
        KuugaSurvival.data(server).putInt(KuugaSurvival.ENERGY, KuugaSurvival.energy(server) - cost);

        Arrow shot = new Arrow(level, server, new ItemStack(Items.ARROW), stack);
        shot.setBaseDamage(rising ? 12.0 : 8.0);
        shot.setNoGravity(true);
        shot.pickup = AbstractArrow.Pickup.DISALLOWED;
        // No gravity plus power 4.0 and zero inaccuracy send the shot straight along the view, and
        // DISALLOWED stops it being picked up.
        shot.shootFromRotation(server, server.getXRot(), server.getYRot(), 0.0F, 4.0F, 0.0F);
        level.addFreshEntity(shot);
        server.serverLevel().sendParticles(rising ? ParticleTypes.END_ROD : ParticleTypes.HAPPY_VILLAGER,
                shot.getX(), shot.getY(), shot.getZ(), 12, 0.15, 0.15, 0.15, 0.03);
        level.playSound(null, server.blockPosition(), SoundEvents.ARROW_SHOOT, SoundSource.PLAYERS, 1.0F, rising ? 1.4F : 1.2F);
        server.getCooldowns().addCooldown(this, rising ? 14 : 20);
        KuugaSurvival.sync(server);
        return InteractionResultHolder.consume(stack);
    }
}
