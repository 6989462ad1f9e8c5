// Stand-in for Minecraft 1.21.1 (not the real game): an arrow in flight: it moves, hits the first living entity on its path or stops at a block.
package net.minecraft.world.entity.projectile;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Entity {
    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
    public Pickup pickup = Pickup.DISALLOWED;
    private final Entity owner;
    private double baseDamage = 2.0;

    protected AbstractArrow(Level level, LivingEntity owner) {
        super(EntityType.ARROW, level);
        this.owner = owner;
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
    }
    public Entity getOwner() { return owner; }
    public void setBaseDamage(double damage) { baseDamage = damage; }
    public double getBaseDamage() { return baseDamage; }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        // Inaccuracy and the shooter's motion are ignored here; the game adds random spread and
        // the shooter's movement.
        setDeltaMovement(calculateViewVector(xRot, yRot).scale(velocity));
        setXRot(xRot); setYRot(yRot);
    }

    @Override public void tick() {
        Vec3 from = position(), motion = getDeltaMovement(), to = from.add(motion);
        if (tickCount > 1200) { discard(); return; }
        HitResult block = level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (block.getType() != HitResult.Type.MISS) to = block.getLocation();
        for (int step = 1; step <= 10; step++) {
            Vec3 point = from.add(to.subtract(from).scale(step / 10.0));
            List<LivingEntity> hit = level().getEntitiesOfClass(LivingEntity.class, new net.minecraft.world.phys.AABB(point.x, point.y, point.z, point.x, point.y, point.z).inflate(0.3),
                    e -> e != owner && e.isAlive() && e.getBoundingBox().inflate(0.3).contains(point));
            if (!hit.isEmpty()) {
                float damage = (float) Math.ceil(Math.min(motion.length() * baseDamage, Integer.MAX_VALUE));
                hit.get(0).hurt(damageSources().arrow(this, owner), damage);
                discard();
                return;
            }
        }
        setPos(to.x, to.y, to.z);
        // A block hit removes the arrow here; in the game it sticks in the block and may be picked
        // up.
        if (block.getType() != HitResult.Type.MISS) { discard(); return; }
        setDeltaMovement(isNoGravity() ? motion.scale(0.99) : motion.scale(0.99).add(0, -0.05, 0));
    }
}
