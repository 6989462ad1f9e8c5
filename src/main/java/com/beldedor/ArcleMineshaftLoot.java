/*
 * A global loot modifier that can add one default Arcle stack to generated loot. The conditions
 * decoded by CODEC decide which loot tables it runs on.
 */
package com.beldedor;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

public final class ArcleMineshaftLoot extends LootModifier {
    public static final MapCodec<ArcleMineshaftLoot> CODEC = RecordCodecBuilder.mapCodec(inst ->
            LootModifier.codecStart(inst).apply(inst, ArcleMineshaftLoot::new));

    public ArcleMineshaftLoot(LootItemCondition[] conditions) { super(conditions); }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext ctx) {
        // nextFloat returns a value in [0, 1), so each run adds exactly one Arcle with 30% chance
        // and nothing otherwise.
        if (ctx.getRandom().nextFloat() < 0.30F) loot.add(BeldeDor.ARCLE.get().getDefaultInstance());
        return loot;
    }

    @Override public MapCodec<? extends IGlobalLootModifier> codec() { return CODEC; }
}
