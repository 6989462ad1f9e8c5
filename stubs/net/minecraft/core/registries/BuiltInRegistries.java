// Stand-in for Minecraft 1.21.1 (not the real game): the game's registries, filled by vanilla classes and by the mod's deferred registers.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class BuiltInRegistries {
    private static final Map<ResourceLocation, Registry<?>> ALL = new LinkedHashMap<>();
    public static final Registry<Item> ITEM = add(new Registry<>(Registries.ITEM));
    public static final Registry<SoundEvent> SOUND_EVENT = add(new Registry<>(Registries.SOUND_EVENT));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(new Registry<>(Registries.CREATIVE_MODE_TAB));
    /**
     * In the game structures form a data-driven registry reached through RegistryAccess, not a
     * built-in one.
     */
    public static final Registry<Structure> STRUCTURE = add(new Registry<>(Registries.STRUCTURE));
    /**
     * NeoForge keeps this registry in NeoForgeRegistries; here it sits with the vanilla ones.
     */
    public static final Registry<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS = add(new Registry<>(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS));

    private static <T> Registry<T> add(Registry<T> registry) { ALL.put(registry.key().location(), registry); return registry; }
    public static Registry<?> byKey(ResourceLocation key) { return ALL.get(key); }
    public static Iterable<Registry<?>> all() { return ALL.values(); }
}
