// Stand-in for Minecraft 1.21.1 (not the real game): the vanilla structure keys.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only two keys are declared here, while vanilla declares one per structure.
 */
public final class BuiltinStructures {
    public static final ResourceKey<Structure> ANCIENT_CITY = ResourceKey.create(Registries.STRUCTURE, ResourceLocation.withDefaultNamespace("ancient_city"));
    public static final ResourceKey<Structure> WOODLAND_MANSION = ResourceKey.create(Registries.STRUCTURE, ResourceLocation.withDefaultNamespace("mansion"));
}
