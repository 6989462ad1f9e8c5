// Stand-in for Minecraft 1.21.1 (not the real game): entity types with their category, size and health.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    private static final Map<String, EntityType<?>> BY_ID = new LinkedHashMap<>();
    /**
     * All monsters share a 0.6 by 1.95 box here; the game sizes each type, a ghast being 4 by 4.
     */
    public static final EntityType<Monster> ZOMBIE = monster("zombie", 20), SKELETON = monster("skeleton", 20), STRAY = monster("stray", 20),
            DROWNED = monster("drowned", 20), RAVAGER = monster("ravager", 100), GUARDIAN = monster("guardian", 30),
            ELDER_GUARDIAN = monster("elder_guardian", 80), PHANTOM = monster("phantom", 20), GHAST = monster("ghast", 10),
            PIGLIN_BRUTE = monster("piglin_brute", 50), WARDEN = monster("warden", 500), WITHER = monster("wither", 300),
            ENDER_DRAGON = monster("ender_dragon", 200);
    public static final EntityType<IronGolem> IRON_GOLEM = register("iron_golem", MobCategory.MISC, 1.4F, 2.7F, 100, IronGolem::new);
    public static final EntityType<Villager> VILLAGER = register("villager", MobCategory.MISC, 0.6F, 1.95F, 20, Villager::new);
    public static final EntityType<WanderingTrader> WANDERING_TRADER = register("wandering_trader", MobCategory.CREATURE, 0.6F, 1.95F, 20, WanderingTrader::new);
    public static final EntityType<Wolf> WOLF = register("wolf", MobCategory.CREATURE, 0.6F, 0.85F, 40, Wolf::new);
    public static final EntityType<PathfinderMob> COW = register("cow", MobCategory.CREATURE, 0.9F, 1.4F, 10, PathfinderMob::new);
    public static final EntityType<Entity> PLAYER = register("player", MobCategory.MISC, 0.6F, 1.8F, 20, null);
    public static final EntityType<Entity> ARROW = register("arrow", MobCategory.MISC, 0.5F, 0.5F, 0, null);
    public static final EntityType<Entity> ITEM = register("item", MobCategory.MISC, 0.25F, 0.25F, 0, null);

    private final ResourceLocation id;
    private final MobCategory category;
    private final float width, height, maxHealth;
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(String id, MobCategory category, float width, float height, float maxHealth, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = ResourceLocation.withDefaultNamespace(id); this.category = category; this.width = width; this.height = height;
        this.maxHealth = maxHealth; this.factory = factory;
    }
    private static <T extends Entity> EntityType<T> register(String id, MobCategory category, float w, float h, float health, BiFunction<EntityType<T>, Level, T> factory) {
        EntityType<T> type = new EntityType<>(id, category, w, h, health, factory);
        BY_ID.put(id, type); return type;
    }
    private static EntityType<Monster> monster(String id, float health) { return register(id, MobCategory.MONSTER, 0.6F, 1.95F, health, Monster::new); }

    /**
     * Unknown ids give null and only minecraft: is stripped; the game's byString parses any
     * namespace into an Optional.
     */
    public static EntityType<?> byString(String id) { return BY_ID.get(id.startsWith("minecraft:") ? id.substring(10) : id); }
    public MobCategory getCategory() { return category; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public float getMaxHealth() { return maxHealth; }
    /**
     * Arrow and item have no factory here, so create gives null, unlike the game.
     */
    public T create(Level level) { return factory == null ? null : factory.apply(this, level); }
    @Override public String toString() { return id.toString(); }
}
