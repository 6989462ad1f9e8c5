// Stand-in for Minecraft 1.21.1 (not the real game): living entities: health, attributes, effects, equipment, item use, damage and death.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    protected boolean dead;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining, ticksUsingItem;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        for (Holder<Attribute> a : List.of(Attributes.MAX_HEALTH, Attributes.MOVEMENT_SPEED, Attributes.ATTACK_DAMAGE, Attributes.ARMOR))
            attributes.put(a, new AttributeInstance(a));
        if (type.getMaxHealth() > 0) attributes.get(Attributes.MAX_HEALTH).setBaseValue(type.getMaxHealth());
        health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }
    public Collection<AttributeInstance> getAttributes() { return attributes.values(); }
    public float getMaxHealth() { return (float) attributes.get(Attributes.MAX_HEALTH).getValue(); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
    public void heal(float amount) { if (health > 0) setHealth(health + amount); }
    public boolean isDeadOrDying() { return health <= 0; }
    @Override public boolean isAlive() { return !isRemoved() && health > 0; }

    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old != null && !old.update(effect)) return false;
        effects.put(effect.getEffect(), effect);
        return true;
    }
    public boolean removeEffect(Holder<MobEffect> effect) { return effects.remove(effect) != null; }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }
    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    /**
     * Always RIGHT here; in the game a mob can be left-handed and a player picks the main arm in
     * the settings.
     */
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack; useItemRemaining = stack.getItem().getUseDuration(stack, this); ticksUsingItem = 0;
    }
    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public int getTicksUsingItem() { return isUsingItem() ? ticksUsingItem : 0; }
    public void releaseUsingItem() {
        if (isUsingItem()) useItem.getItem().releaseUsing(useItem, level(), this, useItemRemaining);
        stopUsingItem();
    }
    public void stopUsingItem() { useItem = ItemStack.EMPTY; useItemRemaining = 0; ticksUsingItem = 0; }

    /** Damage: health goes down, NeoForge's LivingDamageEvent.Post follows, and no health left means death. */
    @Override public boolean hurt(DamageSource source, float amount) {
        // Damage is taken as given here, with no armour, no invulnerability ticks after a hit and
        // no LivingIncomingDamageEvent or LivingDamageEvent.Pre, all of which the game applies;
        // only Post is posted.
        if (level().isClientSide || dead || isRemoved() || amount <= 0) return false;
        float before = health;
        health = Math.max(0, health - amount);
        standin.host.Out.println("[hurt] " + describe() + " took " + (before - health) + " (" + source.getMsgId() + "), health " + health + "/" + getMaxHealth());
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, before - health));
        if (isDeadOrDying()) die(source);
        return true;
    }

    /** Death as NeoForge runs it: a cancellable LivingDeathEvent, then the drops through LivingDropsEvent. */
    public void die(DamageSource source) {
        if (dead || isRemoved()) return;
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) return;
        dead = true;
        List<ItemEntity> drops = new ArrayList<>();
        for (ItemStack stack : dropAllItems()) if (!stack.isEmpty()) drops.add(new ItemEntity(level(), getX(), getY(), getZ(), stack));
        if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops)).isCanceled())
            for (ItemEntity drop : drops) { level().addFreshEntity(drop); standin.host.Out.println("[drop] " + drop.getItem()); }
        onDied();
    }
    /** Takes the items this entity drops on death out of it. */
    protected List<ItemStack> dropAllItems() { return List.of(); }
    /**
     * Removal follows death at once here; in the game a dying mob stays for its death animation
     * before it is removed.
     */
    protected void onDied() { discard(); }

    /** Pushes this entity away from the given direction, as a hit does. */
    public void knockback(double strength, double x, double z) {
        if (strength <= 0) return;
        Vec3 away = new Vec3(x, 0, z).normalize().scale(strength), old = getDeltaMovement();
        setDeltaMovement(new Vec3(old.x / 2 - away.x, onGround ? Math.min(0.4, old.y / 2 + strength) : old.y, old.z / 2 - away.z));
        onGround = false;
    }

    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        Vec3 from = getEyePosition(), to = other.getEyePosition();
        return level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }

    @Override public void tick() {
        super.tick();
        // When the use time runs out this stub calls releaseUsing; the game instead finishes the
        // use through finishUsingItem, as when food is eaten.
        if (isUsingItem()) {
            ticksUsingItem++;
            if (getItemInHand(InteractionHand.MAIN_HAND) != useItem && getItemInHand(InteractionHand.OFF_HAND) != useItem) stopUsingItem();
            else if (useItemRemaining > 0 && --useItemRemaining == 0) releaseUsingItem();
        }
        effects.values().removeIf(e -> !e.tick());
        MobEffectInstance regeneration = effects.get(MobEffects.REGENERATION);
        if (regeneration != null && tickCount % Math.max(1, 50 >> regeneration.getAmplifier()) == 0) heal(1);
    }
}
