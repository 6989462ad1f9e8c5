// Stand-in for NeoForge 21.1 (not the real one): a loot modifier guarded by its conditions.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
    protected final LootItemCondition[] conditions;

    protected LootModifier(LootItemCondition[] conditions) { this.conditions = conditions; }

    /** The "conditions" field every loot modifier codec starts with. */
    public static <T extends LootModifier> Products.P1<RecordCodecBuilder.Mu<T>, LootItemCondition[]> codecStart(RecordCodecBuilder.Instance<T> instance) {
        return new Products.P1<>(json -> {
            var list = json.has("conditions") ? json.getAsJsonArray("conditions") : new com.google.gson.JsonArray();
            LootItemCondition[] read = new LootItemCondition[list.size()];
            for (int i = 0; i < read.length; i++) read[i] = condition(list.get(i));
            return read;
        });
    }
    /**
     * Only the neoforge:loot_table_id condition decodes in this stub, and any other type throws,
     * while NeoForge decodes every registered loot condition type.
     */
    private static LootItemCondition condition(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        String type = json.get("condition").getAsString();
        if (type.equals("neoforge:loot_table_id")) return new LootTableIdCondition(ResourceLocation.parse(json.get("loot_table_id").getAsString()));
        throw new IllegalArgumentException("Unknown loot condition " + type);
    }

    @Override public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (LootItemCondition condition : conditions) if (!condition.test(context)) return generatedLoot;
        return doApply(generatedLoot, context);
    }
    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
