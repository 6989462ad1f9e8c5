/*
 * Runs the server side of a Kuuga transformation progression and keeps all of its state in the
 * player's persistent NBT under keys that start with "kuuga_". Gameplay events feed it: kills
 * raise counters and Amadam XP, after which evaluate() unlocks forms by thresholds; deaths are
 * turned into a first awakening or a forced regression; the per-tick handler drains or refills an
 * energy pool, adjusts max health for the worn form, tracks Ultimate control and plays henshin
 * particles. Almost every state change ends with sync(), and the tick handler also syncs every 20
 * ticks. The debug methods write the same keys directly, bypassing gameplay.
 */
package com.beldedor;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public final class KuugaSurvival {
    public static final String OWNED = "kuuga_arcle_absorbed", AWAKENED = "kuuga_growing_awakened", MIGHTY = "kuuga_mighty_unlocked";
    public static final String ENERGY = "kuuga_energy", LOCKED = "kuuga_energy_exhausted", KILLS = "kuuga_growing_kills";
    public static final String CAP = "kuuga_energy_cap", XP = "kuuga_amadam_xp", RISING_READY = "kuuga_rising_ready";
    private static final String TIMER = "kuuga_energy_timer", SYNC = "kuuga_sync_timer";
    /**
     * Kill count at which evaluate() unlocks Mighty; the later thresholds are literals inside
     * evaluate().
     */
    public static final int MIGHTY_KILLS = 15;
    public static final String UNLOCK_PREFIX = "kuuga_unlock_";

    /**
     * These are the same counter keys that defeatedMob() increments and evaluate() reads through
     * challenge().
     */
    public static final String[] CHALLENGE_KEYS = {
            "kuuga_kill_drowned", "kuuga_kill_golem", "kuuga_kill_ranged_skeleton", "kuuga_kill_ravager",
            "kuuga_kill_guardian", "kuuga_kill_elder_guardian", "kuuga_kill_phantom", "kuuga_kill_ghast_ranged",
            "kuuga_kill_brute", "kuuga_kill_warden", "kuuga_kill_wither", "kuuga_kill_dragon"
    };

    // ── Total hearts per form (vanilla is 10) ────────────────────

    private static int hearts(KuugaForm f) {
        // No worn form means vanilla hearts, so updateFormHealth() computes zero extra and removes
        // the bonus.
        if (f == null) return 10;
        // The switch has no default, so every KuugaForm constant must have a case here and in
        // tick()'s interval switch, or the code will not compile.
        return switch (f) {
            case GROWING -> 12;
            case MIGHTY -> 16;
            case DRAGON, PEGASUS -> 14;
            case TITAN, RISING_MIGHTY -> 20;
            case RISING_DRAGON, RISING_PEGASUS -> 18;
            case RISING_TITAN -> 24;
            case AMAZING_MIGHTY -> 26;
            case ULTIMATE, ULTIMATE_DARK_EYES -> 30;
        };
    }

    /**
     * A single fixed id lets each update find and replace the same modifier instead of stacking
     * new ones.
     */
    private static final ResourceLocation HEALTH_CAP_ID =
            ResourceLocation.fromNamespaceAndPath(BeldeDor.MODID, "survival_health_cap");

    /** Adds/removes a modifier so the player's max health reflects the worn form's hearts. */
    private static void updateFormHealth(ServerPlayer player) {
        AttributeInstance attr = player.getAttribute(Attributes.MAX_HEALTH);
        if (attr == null) return;

        KuugaForm form = KuugaPlayerEvents.wornForm(player);
        // Vanilla base is 10 hearts (20 HP). Bonus = extra HP needed for the form.
        double wantedExtra = (hearts(form) - 10) * 2.0;

        AttributeModifier existing = attr.getModifier(HEALTH_CAP_ID);
        // This returns early when the bonus is already correct, so the 40-tick refresh doesn't
        // touch health. Example: Mighty is 16 hearts, giving (16-10)*2 = 12 extra HP.
        if (existing != null && existing.amount() == wantedExtra) return;

        // The old max must be read before the modifier is removed, because the heal below depends
        // on the difference.
        double oldMax = player.getMaxHealth();
        attr.removeModifier(HEALTH_CAP_ID);
        // Growing adds 4 HP, while a null form gives 0 and leaves no modifier at all. The modifier
        // is transient, so it is not saved and gets re-applied by the tick handler.
        if (wantedExtra > 0) {
            attr.addTransientModifier(new AttributeModifier(
                    HEALTH_CAP_ID, wantedExtra, AttributeModifier.Operation.ADD_VALUE));
        }
        double newMax = player.getMaxHealth();

        // transformation just applied: add only the newly granted hearts
        if (newMax > oldMax && form != null && existing == null) {
            player.setHealth((float) Math.min(newMax, player.getHealth() + (newMax - oldMax)));
        } else if (player.getHealth() > newMax) {
            player.setHealth((float) newMax);
        }
    }

    /**
     * Every Kuuga field lives in this one compound, which saveAfterDeath() copies and debugReset()
     * clears by prefix.
     */
    public static CompoundTag data(Player p){return p.getPersistentData();}
    public static boolean owned(Player p){return data(p).getBoolean(OWNED);}
    public static boolean awakened(Player p){return data(p).getBoolean(AWAKENED);}
    public static boolean mighty(Player p){return data(p).getBoolean(MIGHTY);}

    /** Current maximum energy, expanded by Amadam XP (base 20%). */
    public static int capacity(Player p){ return data(p).contains(CAP) ? Math.max(20, Math.min(100, data(p).getInt(CAP))) : 20; }

    /** Each form raises the cap to its own ceiling; Amadam XP fills the raised cap. */
    private static int milestone(Player p){
        if (unlocked(p,KuugaForm.ULTIMATE)) return 100;
        if (unlocked(p,KuugaForm.AMAZING_MIGHTY)) return 90;
        if (unlocked(p,KuugaForm.RISING_TITAN)&&unlocked(p,KuugaForm.RISING_DRAGON)&&unlocked(p,KuugaForm.RISING_PEGASUS)) return 85;
        if (unlocked(p,KuugaForm.RISING_MIGHTY)) return 80;
        if (unlocked(p,KuugaForm.TITAN)) return 65;
        if (unlocked(p,KuugaForm.PEGASUS)) return 50;
        if (unlocked(p,KuugaForm.DRAGON)) return 35;
        if (mighty(p)) return 25;
        return 20;
    }

    /** Adds Amadam XP; every 100 XP raises the energy ceiling toward the current milestone. */
    public static void gainXp(ServerPlayer p,int amount){
        // XP is ignored before awakening and for zero or negative amounts.
        if(!awakened(p)||amount<=0)return;
        CompoundTag d=data(p);int xp=d.getInt(XP)+amount;d.putInt(XP,xp);
        // The cap grows by 1 per 100 XP above 20 but never past the milestone. Example: 350 XP
        // with Dragon unlocked gives min(35, 23) = 23. Because it only writes when the target
        // exceeds capacity, the cap never goes down here.
        int target=Math.min(milestone(p),20+(xp/100));
        if(target>capacity(p)){d.putInt(CAP,target);p.displayClientMessage(Component.literal("Amadam: capacidade expandida para "+target+"%").withStyle(ChatFormatting.AQUA),true);sync(p);}
    }

    /**
     * A player with no energy key reads as full (100). absorb() sets 20 explicitly.
     */
    public static int energy(Player p){return data(p).contains(ENERGY)?data(p).getInt(ENERGY):100;}
    public static boolean exhausted(Player p){return data(p).getBoolean(LOCKED);}
    public static boolean unlocked(Player p,KuugaForm f){
        // Growing and Mighty use their own flags, and Dark Eyes can never count as unlocked, so
        // canUse() always refuses it.
        if(f==KuugaForm.GROWING)return awakened(p);
        if(f==KuugaForm.MIGHTY)return mighty(p);
        if(f==KuugaForm.ULTIMATE_DARK_EYES)return false;
        // Other forms use keys like "kuuga_unlock_dragon", the same ones unlock() writes.
        return data(p).getBoolean(UNLOCK_PREFIX+f.name().toLowerCase(Locale.ROOT));
    }

    public static boolean canUse(Player p,KuugaForm f){
        if(!owned(p)||!unlocked(p,f))return false;
        // Growing is the fallback form: it is usable until Mighty is unlocked, and after that only
        // while energy is locked out.
        if(f==KuugaForm.GROWING)return !mighty(p)||exhausted(p);
        // Ultimate also needs the Amadam out of its cooldown and at least 50 energy.
        return !exhausted(p)&&energy(p)>0&&(f!=KuugaForm.ULTIMATE||KuugaUltimate.canActivate(p));
    }

    /** Sends the player's complete Kuuga progression state to their client. */
    public static void sync(ServerPlayer player){
        // Bit n is set when the form with ordinal n is unlocked. This fits in an int while there
        // are fewer than 32 forms.
        int flags=0;for(KuugaForm f:KuugaForm.values())if(unlocked(player,f))flags|=1<<f.ordinal();
        // The first field packs owned=1, awakened=2 and exhausted=4. An owned, awakened, unlocked
        // player sends 3.
        PacketDistributor.sendToPlayer(player,new KuugaStatePacket(
                (owned(player)?1:0)|(awakened(player)?2:0)|(exhausted(player)?4:0),
                energy(player),data(player).getInt(KILLS),flags,capacity(player),
                data(player).getInt("kuuga_ultimate_control")));
    }

    // ── Advancements ────────────────────────────────────────────────────────────────
    public static void award(ServerPlayer p,String name){
        // Granting every remaining criterion completes the advancement. An unknown id or an
        // already finished advancement does nothing.
        AdvancementHolder a=p.server.getAdvancements().get(ResourceLocation.fromNamespaceAndPath(BeldeDor.MODID,name));
        if(a!=null)for(String c:p.getAdvancements().getOrStartProgress(a).getRemainingCriteria())p.getAdvancements().award(a,c);
    }

    private static void unlock(ServerPlayer p,KuugaForm f){
        // The early return makes this idempotent, which matters because evaluate() reruns every
        // check on each kill and would otherwise repeat the message, particles and XP.
        if(unlocked(p,f))return;data(p).putBoolean(UNLOCK_PREFIX+f.name().toLowerCase(Locale.ROOT),true);
        // unlocked(MIGHTY) reads the MIGHTY flag, not the prefixed key, so both are written.
        if(f==KuugaForm.MIGHTY)data(p).putBoolean(MIGHTY,true);
        p.displayClientMessage(Component.translatable("message.neo_kamen_rider_time.form_unlocked",Component.translatable("form.neo_kamen_rider_time."+f.name().toLowerCase(Locale.ROOT))).withStyle(ChatFormatting.GOLD,ChatFormatting.BOLD),false);
        p.serverLevel().sendParticles(ParticleTypes.FIREWORK,p.getX(),p.getY()+1,p.getZ(),65,0.65,1.0,0.65,0.15);
        award(p,"unlock_"+f.name().toLowerCase(Locale.ROOT));
        gainXp(p,1);
    }

    /** Test mode: forces a form, setting up the minimal prerequisites. */
    public static void debugUnlock(ServerPlayer player,KuugaForm form){
        // Dark Eyes is excluded because unlocked() would never report it anyway.
        if(form==KuugaForm.ULTIMATE_DARK_EYES)return;
        // This uses the same starting values as absorb(), without consuming an item or choosing a
        // selected form.
        if(!owned(player)){data(player).putBoolean(OWNED,true);data(player).putInt(ENERGY,20);data(player).putInt(CAP,20);}
        if(!awakened(player)){data(player).putBoolean(AWAKENED,true);award(player,"awaken_growing");}
        // Growing needs nothing beyond awakening.
        if(form!=KuugaForm.GROWING)unlock(player,form);
        sync(player);
    }

    /** Test mode: unlocks every standard form, maximizes energy and clears energy-lock. */
    public static void debugUnlockAll(ServerPlayer player){
        // Each call syncs and may raise the cap through gainXp(). The writes below then force cap
        // and energy to 100 regardless.
        for(KuugaForm form:KuugaForm.values()) if(form!=KuugaForm.ULTIMATE_DARK_EYES) debugUnlock(player,form);
        data(player).putInt(CAP,100);data(player).putInt(ENERGY,100);data(player).putBoolean(LOCKED,false);
        sync(player);
    }

    /** Test mode: directly sets current energy without requiring gameplay to exhaust it. */
    public static void debugEnergy(ServerPlayer player,int energy){
        // The value is clamped to 0..capacity, and the timer reset starts a fresh drain or refill
        // interval.
        if(!owned(player))return;int clamped=Math.max(0,Math.min(capacity(player),energy));
        data(player).putInt(ENERGY,clamped);data(player).putInt(TIMER,0);
        // Zero energy locks the player and regresses any non-Growing form to Growing. Only a full
        // bar clears the lock, and values in between leave the lock as it was.
        if(clamped<=0){data(player).putBoolean(LOCKED,true);KuugaForm current=KuugaPlayerEvents.wornForm(player);if(current!=null&&current!=KuugaForm.GROWING){KuugaVisualEffects.forcedRegression(player,current);KuugaPlayerEvents.equip(player,KuugaForm.GROWING);}}else if(clamped==capacity(player))data(player).putBoolean(LOCKED,false);
        sync(player);
    }

    /** Test mode: removes weapons, worn suit, Kuuga persistent data and temporary health. */
    public static void debugReset(ServerPlayer player){
        KuugaWeapons.clear(player);KuugaPlayerEvents.removeKuugaArmor(player);CompoundTag tag=data(player);
        // The keys are copied into a list first, because removing entries while iterating the live
        // key set throws ConcurrentModificationException.
        for(String key:new java.util.ArrayList<>(tag.getAllKeys())) if(key.startsWith("kuuga_")) tag.remove(key);
        AttributeInstance attr=player.getAttribute(Attributes.MAX_HEALTH);if(attr!=null)attr.removeModifier(HEALTH_CAP_ID);
        sync(player);
    }

    /**
     * n is a minimum count, so challenge(d, key, 1) means "killed at least one".
     */
    private static boolean challenge(CompoundTag d,String key,int n){return d.getInt(key)>=n;}

    /**
     * Kill thresholds are cumulative: 15 Mighty, 25 plus a drowned for Dragon, 30 plus a golem for
     * Titan, 40 plus a ranged skeleton kill for Pegasus. Forms do not require each other until
     * Rising. Example: 30 kills and a golem but no drowned unlocks Mighty and Titan, but not
     * Dragon.
     */
    private static void evaluate(ServerPlayer p){
        CompoundTag d=data(p);int k=d.getInt(KILLS);
        if(k>=MIGHTY_KILLS)unlock(p,KuugaForm.MIGHTY);
        if(k>=25&&challenge(d,"kuuga_kill_drowned",1))unlock(p,KuugaForm.DRAGON);
        if(k>=30&&challenge(d,"kuuga_kill_golem",1))unlock(p,KuugaForm.TITAN);
        if(k>=40&&challenge(d,"kuuga_kill_ranged_skeleton",1))unlock(p,KuugaForm.PEGASUS);
        // Rising Mighty is not unlocked here. This only sets RISING_READY, which
        // lightningAwakening() consumes, and the flag check keeps the advancement and message from
        // repeating.
        if(k>=100&&challenge(d,"kuuga_kill_ravager",1)&&!unlocked(p,KuugaForm.RISING_MIGHTY)&&!d.getBoolean(RISING_READY)){d.putBoolean(RISING_READY,true);award(p,"hidden_power");p.displayClientMessage(Component.literal("Um Poder Oculto: o Amadam aguarda uma descarga elétrica!").withStyle(ChatFormatting.GOLD),false);}
        if(unlocked(p,KuugaForm.RISING_MIGHTY)&&k>=150)unlock(p,KuugaForm.RISING_DRAGON);
        if(unlocked(p,KuugaForm.RISING_MIGHTY)&&k>=200)unlock(p,KuugaForm.RISING_PEGASUS);
        if(unlocked(p,KuugaForm.RISING_MIGHTY)&&k>=250)unlock(p,KuugaForm.RISING_TITAN);
        // Amazing Mighty needs all four Rising forms, and Ultimate then needs Amazing Mighty plus
        // an ender dragon kill.
        if(k>=400&&challenge(d,"kuuga_kill_wither",1)&&unlocked(p,KuugaForm.RISING_MIGHTY)&&unlocked(p,KuugaForm.RISING_DRAGON)&&unlocked(p,KuugaForm.RISING_PEGASUS)&&unlocked(p,KuugaForm.RISING_TITAN))unlock(p,KuugaForm.AMAZING_MIGHTY);
        if(k>=600&&challenge(d,"kuuga_kill_dragon",1)&&unlocked(p,KuugaForm.AMAZING_MIGHTY))unlock(p,KuugaForm.ULTIMATE);
    }

    public static void absorb(ServerPlayer player,ItemStack stack){
        // A second absorb only shows a message, and the item is kept.
        if(owned(player)){player.displayClientMessage(Component.translatable("message.neo_kamen_rider_time.already_owned"),true);return;}
        // Creative players (instabuild) keep the item.
        data(player).putBoolean(OWNED,true);data(player).putInt(ENERGY,20);data(player).putInt(CAP,20);data(player).putInt("kuuga_selected_form",KuugaForm.GROWING.ordinal());if(!player.getAbilities().instabuild)stack.shrink(1);
        player.displayClientMessage(Component.translatable("message.neo_kamen_rider_time.arcle_absorbed").withStyle(ChatFormatting.GOLD),false);
        player.serverLevel().sendParticles(ParticleTypes.END_ROD,player.getX(),player.getY()+1,player.getZ(),65,0.55,0.8,0.55,0.12);
        award(player,"find_arcle");award(player,"absorb_arcle");sync(player);
    }

    // ── Event handlers ───────────────────────────────────────────────────────

    @SubscribeEvent public void saveAfterDeath(PlayerEvent.Clone event){
        // Only deaths copy state, and .copy() keeps the new entity from sharing tag objects with
        // the discarded one.
        if(!event.isWasDeath())return;CompoundTag from=event.getOriginal().getPersistentData(),to=event.getEntity().getPersistentData();
        for(String key:from.getAllKeys())if(key.startsWith("kuuga_"))to.put(key,from.get(key).copy());
    }

    @SubscribeEvent public void login(PlayerEvent.PlayerLoggedInEvent event){if(event.getEntity() instanceof ServerPlayer p)sync(p);}

    @SubscribeEvent public void respawn(PlayerEvent.PlayerRespawnEvent event){
        if(event.getEntity() instanceof ServerPlayer p){
            // A respawned player starts without the armor lock.
            p.getPersistentData().putBoolean(KuugaPlayerEvents.ARMOR_LOCK,false);
            sync(p);
        }
    }

    @SubscribeEvent public void fatalRegression(LivingDeathEvent event){
        // This intercepts any death of an awakened player who is wearing a form. Without a suit,
        // the player dies normally.
        if(!(event.getEntity() instanceof ServerPlayer p)||!awakened(p))return;
        KuugaForm current=KuugaPlayerEvents.wornForm(p);if(current==null)return;
        event.setCanceled(true);KuugaVisualEffects.forcedRegression(p,current);
        KuugaWeapons.clear(p);KuugaPlayerEvents.removeKuugaArmor(p);
        p.getPersistentData().putInt("kuuga_henshin_ticks",0);p.getPersistentData().putInt("kuuga_mode_ticks",0);
        // Energy drops to 0 and stays locked until the tick handler refills it to full capacity.
        // With no suit, that is +1 per 40 ticks, so a cap of 20 takes 800 ticks.
        p.getPersistentData().putBoolean(LOCKED,true);p.getPersistentData().putInt(ENERGY,0);
        // The player is left at 3 hearts, with Resistance V for 80 ticks and Regeneration II for
        // 100 ticks.
        p.setHealth(Math.min(p.getMaxHealth(),6));p.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE,80,4,false,false));
        p.addEffect(new MobEffectInstance(MobEffects.REGENERATION,100,1,false,false));
        p.displayClientMessage(Component.literal("Amadam overloaded! Transformation canceled.").withStyle(ChatFormatting.RED),true);
        sync(p);
    }

    /** Prevents the first death after absorbing the Arcle; instead the player awakens and transforms into Growing. */
    @SubscribeEvent public void fatalAwakening(LivingDeathEvent event){
        // This runs once per player, only between absorbing the Arcle and awakening.
        if(!(event.getEntity() instanceof ServerPlayer p)||!owned(p)||awakened(p))return;
        event.setCanceled(true);data(p).putBoolean(AWAKENED,true);data(p).putInt("kuuga_selected_form",KuugaForm.GROWING.ordinal());
        p.setHealth(Math.min(p.getMaxHealth(),20));
        p.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE,120,4,false,false));
        p.addEffect(new MobEffectInstance(MobEffects.REGENERATION,120,2,false,false));
        p.displayClientMessage(Component.translatable("message.neo_kamen_rider_time.first_awakening").withStyle(ChatFormatting.AQUA),false);
        // begin() with modeChange false starts the 68-tick henshin animation that the tick handler
        // plays.
        KuugaPlayerEvents.removeKuugaArmor(p);award(p,"awaken_growing");begin(p,KuugaForm.GROWING,false);sync(p);
    }

    @SubscribeEvent public void defeatedMob(LivingDeathEvent event){
        LivingEntity victim=event.getEntity();
        // Only awakened players wearing a form get credit.
        if(!(event.getSource().getEntity() instanceof ServerPlayer p)||!awakened(p))return;
        KuugaForm form=KuugaPlayerEvents.wornForm(p);if(form==null)return;
        // KILLS counts only entities whose category is not friendly, but the per-type counters
        // below and the 4 XP apply to every kill.
        EntityType<?> type=victim.getType();boolean monsterKill=!type.getCategory().isFriendly();
        CompoundTag d=data(p);if(monsterKill)d.putInt(KILLS,d.getInt(KILLS)+1);
        // A direct entity other than the player, such as a projectile, counts as a ranged kill.
        boolean ranged=event.getSource().getDirectEntity()!=p;
        if(type==EntityType.DROWNED)increment(d,"kuuga_kill_drowned");
        if(type==EntityType.IRON_GOLEM)increment(d,"kuuga_kill_golem");
        if(ranged&&(type==EntityType.SKELETON||type==EntityType.STRAY))increment(d,"kuuga_kill_ranged_skeleton");
        if(type==EntityType.RAVAGER)increment(d,"kuuga_kill_ravager");
        if(type==EntityType.GUARDIAN)increment(d,"kuuga_kill_guardian");
        if(type==EntityType.ELDER_GUARDIAN)increment(d,"kuuga_kill_elder_guardian");
        if(type==EntityType.PHANTOM)increment(d,"kuuga_kill_phantom");
        if(ranged&&type==EntityType.GHAST)increment(d,"kuuga_kill_ghast_ranged");
        if(type==EntityType.PIGLIN_BRUTE)increment(d,"kuuga_kill_brute");
        if(type==EntityType.WARDEN)increment(d,"kuuga_kill_warden");
        if(type==EntityType.WITHER)increment(d,"kuuga_kill_wither");
        if(type==EntityType.ENDER_DRAGON)increment(d,"kuuga_kill_dragon");
        gainXp(p,4);evaluate(p);sync(p);
    }
    private static void increment(CompoundTag d,String key){d.putInt(key,d.getInt(key)+1);}

    @SubscribeEvent public void lightningAwakening(LivingDamageEvent.Post event){
        // This only applies while RISING_READY is set and Rising Mighty is still locked.
        if(!(event.getEntity() instanceof ServerPlayer p)||!data(p).getBoolean(RISING_READY)||unlocked(p,KuugaForm.RISING_MIGHTY))return;
        if(!event.getSource().is(DamageTypes.LIGHTNING_BOLT))return;
        // evaluate() runs immediately, so a player already past 150, 200 or 250 kills also gains
        // the Rising variants now.
        unlock(p,KuugaForm.RISING_MIGHTY);award(p,"golden_power");p.serverLevel().sendParticles(ParticleTypes.ELECTRIC_SPARK,p.getX(),p.getY()+1,p.getZ(),100,0.8,1,0.8,0.2);evaluate(p);sync(p);
    }

    @SubscribeEvent public void noArmorDrops(LivingDropsEvent event){
        // This strips Kuuga armor and weapons from an owner's death drops.
        if(event.getEntity() instanceof Player player&&owned(player))event.getDrops().removeIf(drop->drop.getItem().getItem() instanceof KuugaArmorItem||KuugaWeapons.isWeapon(drop.getItem()));
    }

    @SubscribeEvent public void tick(PlayerTickEvent.Post event){
        if(!(event.getEntity() instanceof ServerPlayer p))return;CompoundTag d=data(p);
        // Before absorbing, the only work is granting the find advancement when an Arcle is in the
        // inventory.
        if(!owned(p)){if(p.getInventory().contains(new ItemStack(BeldeDor.ARCLE.get())))award(p,"find_arcle");return;}
        if(p.tickCount%40==0)updateFormHealth(p);
        KuugaVisualEffects.tick(p);KuugaUltimate.tick(p);
        if(p.tickCount%8==0)KuugaSkills.perception(p);
        // The 45-tick effect outlasts the 20-tick refresh, so water breathing stays on
        // continuously.
        if(p.tickCount%20==0){KuugaForm worn=KuugaPlayerEvents.wornForm(p);if(worn==KuugaForm.DRAGON||worn==KuugaForm.RISING_DRAGON)p.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING,45,0,true,false,true));}
        // 1200 ticks is one minute of wearing any form, worth 10 XP.
        if(p.tickCount%1200==0&&KuugaPlayerEvents.wornForm(p)!=null)gainXp(p,10);
        // Every 40 ticks, control drops by 1 in Ultimate and otherwise recovers by 2, up to 100,
        // with a missing key reading as 100. Starting from 100, Ultimate lasts 100 steps, or 4000
        // ticks, before control hits 0 and forces a regression and energy lock.
        if(p.tickCount%40==0){int control=d.contains("kuuga_ultimate_control")?d.getInt("kuuga_ultimate_control"):100;KuugaForm active=KuugaPlayerEvents.wornForm(p);control=active==KuugaForm.ULTIMATE?Math.max(0,control-1):Math.min(100,control+2);d.putInt("kuuga_ultimate_control",control);if(control==0&&active==KuugaForm.ULTIMATE){KuugaVisualEffects.forcedRegression(p,active);KuugaPlayerEvents.equip(p,KuugaForm.GROWING);d.putBoolean(LOCKED,true);p.displayClientMessage(Component.literal("O poder supremo sobrecarregou o Amadam!").withStyle(ChatFormatting.RED),false);}}
        int henshinTicks=d.getInt("kuuga_henshin_ticks");
        // Age runs from 0 at the start of the 68-tick henshin. floorMod keeps a bad stored index
        // inside the enum.
        if(henshinTicks>0&&p.tickCount%3==0){int henshinFormIndex=Math.floorMod(d.getInt("kuuga_henshin_form"),KuugaForm.values().length);henshinPulse(p,KuugaForm.values()[henshinFormIndex],68-henshinTicks);}
        int t=d.getInt(TIMER)+1;KuugaForm current=KuugaPlayerEvents.wornForm(p);
        // The interval is the number of ticks per energy point. A null form uses Growing's 40.
        int interval=switch(current==null?KuugaForm.GROWING:current){
            case GROWING -> 40;
            case MIGHTY -> 300;
            case DRAGON -> 200;
            case PEGASUS -> 120;
            case TITAN -> 160;
            case RISING_MIGHTY -> 180;
            case RISING_DRAGON -> 120;
            case RISING_PEGASUS -> 80;
            case RISING_TITAN -> 100;
            case AMAZING_MIGHTY -> 60;
            case ULTIMATE, ULTIMATE_DARK_EYES -> 40;
        };
        // Growing or no suit gains 1 point per interval, and other forms lose 1, clamped to
        // 0..capacity. Example: Mighty's 300-tick interval drains 20 energy in 6000 ticks.
        // Reaching 0 in a non-Growing form locks and regresses the player, and only a full refill
        // clears the lock.
        if(t>=interval){t=0;int next=Math.max(0,Math.min(capacity(p),energy(p)+(current==null||current==KuugaForm.GROWING?1:-1)));d.putInt(ENERGY,next);if(next==0&&current!=null&&current!=KuugaForm.GROWING){d.putBoolean(LOCKED,true);KuugaVisualEffects.forcedRegression(p,current);KuugaPlayerEvents.equip(p,KuugaForm.GROWING);p.displayClientMessage(Component.translatable("message.neo_kamen_rider_time.energy_exhausted").withStyle(ChatFormatting.RED),true);}if(next==capacity(p)&&exhausted(p)){d.putBoolean(LOCKED,false);p.displayClientMessage(Component.translatable("message.neo_kamen_rider_time.energy_restored").withStyle(ChatFormatting.GREEN),true);} }
        // The timer persists across form changes, so switching forms keeps progress toward the
        // next point.
        d.putInt(TIMER,t);
        if(p.tickCount%20==0)sync(p);
    }

    public static void begin(ServerPlayer p,KuugaForm form,boolean modeChange){
        // A mode change uses a short 6-tick window, while a full henshin uses 68 ticks, matching
        // the 68 in tick()'s age calculation.
        if(modeChange){data(p).putInt("kuuga_mode_ticks",6);data(p).putInt("kuuga_mode_form",form.ordinal());}
        else {
            data(p).putInt("kuuga_henshin_ticks",68);
            data(p).putInt("kuuga_henshin_form",form.ordinal());
        }
        // Trackers and the player receive the packet so that all of them can show the
        // transformation.
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(p,new HenshinPacket(p.getId(),form.ordinal(),modeChange));
        String soundName=modeChange?"kuuga_form_change":form.sound;var sound=BeldeDor.SOUND_REGISTRY.get(soundName);
        // A sound missing from the registry is skipped silently. A null player in playSound means
        // everyone nearby hears it, including p.
        if(sound!=null)p.level().playSound(null,p.blockPosition(),sound.get(),SoundSource.PLAYERS,modeChange?0.48F:0.55F,1F);KuugaVisualEffects.activation(p,form,modeChange);
    }

    /**
     * Three phases by age: below 18, sparks and form particles at chest height, with secondary
     * particles every 6; from 18 to 64, seven particles orbit at a radius of about 0.40–0.56 while
     * their heights climb and wrap within 1.75 blocks, with every third one secondary; from 65 on,
     * END_ROD bursts every 6.
     */
    private static void henshinPulse(ServerPlayer player,KuugaForm form,int age){double x=player.getX(),y=player.getY(),z=player.getZ();
        if(age<18){player.serverLevel().sendParticles(ParticleTypes.ELECTRIC_SPARK,x,y+0.88,z,4,0.22,0.1,0.22,0.04);player.serverLevel().sendParticles(KuugaVisualEffects.primary(form),x,y+0.88,z,6,0.28,0.15,0.28,0.01);if(age%6==0)player.serverLevel().sendParticles(KuugaVisualEffects.secondary(form),x,y+0.88,z,4,0.22,0.13,0.22,0.012);}
        else if(age<65){double r=0.48+0.08*Math.sin(age*0.21);for(int i=0;i<7;i++){double a=age*0.17+2*Math.PI*i/7,py=y+0.18+((age*0.09+i*0.22)%1.75);player.serverLevel().sendParticles(i%3==0?KuugaVisualEffects.secondary(form):KuugaVisualEffects.primary(form),x+Math.cos(a)*r,py,z+Math.sin(a)*r,1,0,0,0,0);}if(age>35&&age%6==0)player.serverLevel().sendParticles(ParticleTypes.END_ROD,x,y+1,z,7,0.34,0.68,0.34,0.04);}
        else if(age%6==0)player.serverLevel().sendParticles(ParticleTypes.END_ROD,x,y+1,z,12,0.43,0.8,0.43,0.06);}

    /**
     * This picks the forced-regression effect or the normal finish effect.
     */
    public static void effects(ServerPlayer p,KuugaForm form,boolean regression){if(regression)KuugaVisualEffects.forcedRegression(p,form);else KuugaVisualEffects.finish(p,form,false);}
}
