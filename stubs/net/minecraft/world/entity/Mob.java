// Stand-in for Minecraft 1.21.1 (not the real game): a mob.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    /** A player's right-click on this mob; most mobs do nothing with it. */
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
}
