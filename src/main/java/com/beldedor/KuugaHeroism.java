/*
 * Awards mod advancements and XP to belt owners for feats, from three server-side handlers: player
 * tick, entity interaction and living death. Every award goes through grant, which checks
 * ownership and completion again. Raid progress is shared between the tick and death handlers
 * through the player's persistent data keys kuuga_raid_tracking, kuuga_raid_id and
 * kuuga_raid_lost_villager. The death handler sets the lost-villager flag, and the tick handler
 * reads it on victory.
 */
package com.beldedor;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** Grants heroism advancements for survival feats and tracks their progress. */
public final class KuugaHeroism {
    /**
     * Looks up the advancement in the mod namespace. A missing one is skipped. XP is added only
     * while that advancement's progress is not done, so the once-a-second tick checks do not add
     * XP again after completion.
     */
    private static void grant(ServerPlayer p, String id, int xp) { if (!KuugaSurvival.owned(p)) return; var adv = p.server.getAdvancements().get(ResourceLocation.fromNamespaceAndPath(BeldeDor.MODID, id)); if (adv != null && !p.getAdvancements().getOrStartProgress(adv).isDone()) { KuugaSurvival.award(p, id); KuugaSurvival.gainXp(p, xp); } }
    /**
     * Checks run once a second, every 20 ticks; structure lookups run every 100 ticks, which is
     * always also a multiple of 20. return_home is tested before the Nether flag is set, so it
     * needs a later Overworld tick. Seeing an active raid starts tracking and clears the
     * lost-villager flag, and so does an active raid other than the tracked one, which was lost
     * or left. Victory grants the raid awards once and ends tracking.
     */
    @SubscribeEvent public void tick(PlayerTickEvent.Post e) { if (!(e.getEntity() instanceof ServerPlayer p) || !KuugaSurvival.owned(p) || p.tickCount % 20 != 0) return; ServerLevel l = p.serverLevel(); if (l.dimension() == Level.NETHER) grant(p, "nether_hero", 10); if (l.dimension() == Level.END) grant(p, "end_hero", 10); if (l.dimension() == Level.OVERWORLD && p.getPersistentData().getBoolean("kuuga_seen_nether")) grant(p, "return_home", 10); if (l.dimension() == Level.NETHER) p.getPersistentData().putBoolean("kuuga_seen_nether", true); if (p.tickCount % 100 == 0) { if (l.structureManager().getStructureWithPieceAt(p.blockPosition(), l.registryAccess().registryOrThrow(Registries.STRUCTURE).get(BuiltinStructures.ANCIENT_CITY)).isValid()) grant(p, "ancient_city", 10); if (l.structureManager().getStructureWithPieceAt(p.blockPosition(), l.registryAccess().registryOrThrow(Registries.STRUCTURE).get(BuiltinStructures.WOODLAND_MANSION)).isValid()) grant(p, "mansion_hero", 10); } var raid = l.getRaidAt(p.blockPosition()); if (raid != null && raid.isActive() && (!p.getPersistentData().getBoolean("kuuga_raid_tracking") || p.getPersistentData().getInt("kuuga_raid_id") != raid.getId())) { p.getPersistentData().putBoolean("kuuga_raid_tracking", true); p.getPersistentData().putInt("kuuga_raid_id", raid.getId()); p.getPersistentData().putBoolean("kuuga_raid_lost_villager", false); } if (raid != null && raid.isVictory() && p.getPersistentData().getBoolean("kuuga_raid_tracking")) { if (KuugaPlayerEvents.wornForm(p) != null) grant(p, "raid_hero", 20); if (!p.getPersistentData().getBoolean("kuuga_raid_lost_villager")) grant(p, "raid_no_loss", 40); p.getPersistentData().putBoolean("kuuga_raid_tracking", false); } }
    /**
     * The item checked is the one in the interacting hand. The golem award needs an iron ingot on
     * a damaged golem; the wolf award needs a tame, damaged wolf and food it accepts. Unlike kill
     * awards, none of these needs a worn form.
     */
    @SubscribeEvent public void interact(PlayerInteractEvent.EntityInteract e) { if (!(e.getEntity() instanceof ServerPlayer p) || !KuugaSurvival.owned(p)) return; var t = e.getTarget(); if (t instanceof WanderingTrader) grant(p, "trader_talk", 5); if (t instanceof IronGolem g && e.getItemStack().is(Items.IRON_INGOT) && g.getHealth() < g.getMaxHealth()) grant(p, "golem_heal", 5); if (t instanceof Wolf w && w.isTame() && w.getHealth() < w.getMaxHealth() && w.isFood(e.getItemStack())) grant(p, "wolf_heal", 5); }
    /**
     * A villager's death runs first and marks every tracking player within 128 blocks (16384 =
     * 128²), whoever killed it and whether they own the belt. Boss awards need the killer to be an
     * owning player wearing a form, and the Ravager award also needs one of the two Titan forms.
     */
    @SubscribeEvent public void kill(LivingDeathEvent e) { if (e.getEntity() instanceof Villager v) { if (!(v.level() instanceof ServerLevel l)) return; for (ServerPlayer p : l.players()) if (p.distanceToSqr(v) < 16384 && p.getPersistentData().getBoolean("kuuga_raid_tracking")) p.getPersistentData().putBoolean("kuuga_raid_lost_villager", true); } if (!(e.getSource().getEntity() instanceof ServerPlayer p) || !KuugaSurvival.owned(p)) return; var form = KuugaPlayerEvents.wornForm(p); if (form == null) return; var type = e.getEntity().getType(); if (type == EntityType.WARDEN) grant(p, "warden_hero", 20); if (type == EntityType.WITHER) grant(p, "wither_hero", 20); if (type == EntityType.ENDER_DRAGON) grant(p, "dragon_hero", 40); if (type == EntityType.RAVAGER && (form == KuugaForm.TITAN || form == KuugaForm.RISING_TITAN)) grant(p, "titan_ravager", 20); }
}
