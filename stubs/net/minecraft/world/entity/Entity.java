// Stand-in for Minecraft 1.21.1 (not the real game): the base of everything that lives in a level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId = 1;
    private int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed, noGravity, shiftKeyDown;
    protected boolean onGround;
    private int remainingFireTicks;
    private CompoundTag persistentData = new CompoundTag();
    public int tickCount;
    public boolean hurtMarked;

    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public MinecraftServer getServer() { return level.getServer(); }
    /** NeoForge's per-entity saved data. */
    public CompoundTag getPersistentData() { return persistentData; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public float getEyeHeight() { return getBbHeight() * 0.85F; }
    public double getEyeY() { return y + getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
    public AABB getBoundingBox() { double w = getBbWidth() / 2; return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w); }
    public Vec3 getLookAngle() { return calculateViewVector(xRot, yRot); }
    protected static Vec3 calculateViewVector(float xRot, float yRot) {
        float pitch = xRot * Mth.DEG_TO_RAD, yaw = -yRot * Mth.DEG_TO_RAD;
        float cosYaw = Mth.cos(yaw), sinYaw = Mth.sin(yaw), cosPitch = Mth.cos(pitch), sinPitch = Mth.sin(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }
    public double distanceToSqr(Entity other) { return position().distanceToSqr(other.position()); }
    public double distanceToSqr(Vec3 point) { return position().distanceToSqr(point); }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void push(double dx, double dy, double dz) { deltaMovement = deltaMovement.add(dx, dy, dz); }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public boolean onGround() { return onGround; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    /**
     * Same as the shift key here; Minecraft checks for the crouching pose instead.
     */
    public boolean isCrouching() { return shiftKeyDown; }
    public boolean isSpectator() { return false; }
    public int getRemainingFireTicks() { return remainingFireTicks; }
    public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }
    public boolean isOnFire() { return remainingFireTicks > 0; }

    public boolean isRemoved() { return removed; }
    public boolean isAlive() { return !removed; }
    /**
     * Only sets the flag here, unlike Minecraft, which also takes the entity out of its level;
     * ServerLevel.tick drops it later.
     */
    public void discard() { removed = true; }
    /** Undoes a removal, used when a player is placed back into a level. */
    public void unsetRemoved() { removed = false; }
    public DamageSources damageSources() { return level.damageSources(); }
    public boolean hurt(DamageSource source, float amount) { return false; }

    /** One game tick: fire burns down and the entity moves by its motion, stopped by solid blocks. */
    public void tick() {
        // Burning deals no damage here, unlike Minecraft's base tick.
        if (remainingFireTicks > 0) remainingFireTicks--;
        // Every entity moves in this stub's base tick; in Minecraft the base Entity tick does not
        // move, and subclasses call move themselves.
        move();
    }

    protected void move() {
        Vec3 motion = deltaMovement;
        if (motion.x == 0 && motion.y == 0 && motion.z == 0 && onGround) return;
        double nx = x + motion.x, ny = y + motion.y, nz = z + motion.z;
        // Walls are found by testing one block at the new x and z, half a block above the feet,
        // not by Minecraft's box collision.
        if (level.getBlockState(BlockPos.containing(nx, y + 0.5, nz)).isSolid()) { nx = x; nz = z; motion = new Vec3(0, motion.y, 0); }
        BlockPos feet = BlockPos.containing(nx, ny, nz);
        onGround = false;
        if (motion.y <= 0 && level.getBlockState(feet).isSolid()) { ny = feet.getY() + 1; onGround = true; motion = new Vec3(motion.x, 0, motion.z); }
        setPos(nx, ny, nz);
        double drag = onGround ? 0.546 : 0.91;
        deltaMovement = new Vec3(motion.x * drag, onGround || noGravity ? motion.y * 0.98 : (motion.y - 0.08) * 0.98, motion.z * drag);
        if (Math.abs(deltaMovement.x) < 0.003 && Math.abs(deltaMovement.z) < 0.003 && onGround) deltaMovement = Vec3.ZERO;
    }

    public String describe() { return type + "#" + id; }
}
