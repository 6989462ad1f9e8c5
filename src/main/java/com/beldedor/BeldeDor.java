/*
 * Sets up the mod's deferred registries and fills them when the class loads: the Arcle, twelve
 * extra items, four armor pieces for every form, one sound per distinct form sound name plus two
 * shared sounds, a loot modifier codec and a creative tab. Because the static initializer runs
 * before the constructor, every entry is already queued when the constructor hands the four
 * registries to the mod bus. The constructor then subscribes the gameplay handlers to the NeoForge
 * game bus. ARMOR is the lookup that other classes use to equip a form.
 */
package com.beldedor;

import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(BeldeDor.MODID)
public final class BeldeDor {
    public static final String MODID = "neo_kamen_rider_time";
    public static final Logger LOGGER = LoggerFactory.getLogger("Kuuga Remastered");
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT = DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.SOUND_EVENT, MODID);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
    /**
     * Stack size 1 means an Arcle never stacks in an inventory slot.
     */
    public static final DeferredItem<ArcleItem> ARCLE = ITEMS.register("arcle_item", () -> new ArcleItem(new Item.Properties().stacksTo(1)));
    /**
     * Keyed by registry path. LinkedHashMap keeps the registration order of the name array.
     */
    public static final Map<String, DeferredItem<Item>> LEGACY_ITEMS = new LinkedHashMap<>();
    /**
     * Form to armor type to item. The static block gives every form all four types, so callers can
     * use get(type) without a null check.
     */
    public static final Map<KuugaForm, Map<ArmorItem.Type, DeferredItem<KuugaArmorItem>>> ARMOR = new EnumMap<>(KuugaForm.class);
    /**
     * Keyed by sound name. Several forms can share one name, and this map lets that sound register
     * only once.
     */
    public static final Map<String, DeferredHolder<SoundEvent, SoundEvent>> SOUND_REGISTRY = new LinkedHashMap<>();
    /**
     * The icon supplier resolves ARCLE lazily, when the tab is built, which is after item
     * registration. The tab lists only the Arcle.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = TABS.register("kuuga", () -> CreativeModeTab.builder().title(Component.literal("Kamen Rider Kuuga")).withTabsBefore(CreativeModeTabs.COMBAT).icon(() -> ARCLE.get().getDefaultInstance()).displayItems((params, output) -> output.accept(ARCLE.get())).build());

    static {
        // Exposes the mineshaft loot modifier's codec so loot modifier JSON can refer to it by
        // this name.
        LOOT.register("arcle_mineshaft", () -> ArcleMineshaftLoot.CODEC);
        for (String name : new String[]{"stone_arcle", "rising_arcle", "ultimate_arcle", "dragon_rod", "pegasus_bowgun", "titan_sword", "rising_dragon_rod", "rising_pegasus_bowgun", "rising_titan_sword", "ultimate_dragon_rod", "ultimate_pegasus_bowgun", "ultimate_titan_sword"}) {
            // Each lambda captures its own name, and the supplier runs later, during the registry
            // event, not in this loop.
            LEGACY_ITEMS.put(name, ITEMS.register(name, () -> {
                if (name.endsWith("_rod") || name.endsWith("_sword")) {
                    // The "rising" flag covers both prefixes. For example, "ultimate_titan_sword"
                    // gives rising=true and titan=true, while "dragon_rod" gives false and false.
                    boolean rising = name.startsWith("rising_") || name.startsWith("ultimate_");
                    boolean titan = name.contains("titan");
                    return new KuugaWeaponSword(name, rising, titan);
                }
                if (name.endsWith("_bowgun")) return new KuugaWeaponBowgun(name);
                // Names with no weapon suffix, such as "stone_arcle", become plain single-stack
                // items.
                return new Item(new Item.Properties().stacksTo(1));
            }));
        }
        for (KuugaForm form : KuugaForm.values()) {
            Map<ArmorItem.Type, DeferredItem<KuugaArmorItem>> pieces = new EnumMap<>(ArmorItem.Type.class);
            for (ArmorItem.Type type : new ArmorItem.Type[]{ArmorItem.Type.HELMET, ArmorItem.Type.CHESTPLATE, ArmorItem.Type.LEGGINGS, ArmorItem.Type.BOOTS}) {
                String suffix = type == ArmorItem.Type.HELMET ? "helmet" : type == ArmorItem.Type.CHESTPLATE ? "chestplate" : type == ArmorItem.Type.LEGGINGS ? "leggings" : type == ArmorItem.Type.BOOTS ? "boots" : "unknown";
                // Item ids follow form.id followed by "_helmet", "_chestplate", "_leggings" or
                // "_boots".
                String id = form.id + "_" + suffix;
                pieces.put(type, ITEMS.register(id, () -> new KuugaArmorItem(form, type, new Item.Properties())));
            }
            ARMOR.put(form, pieces);
            // computeIfAbsent registers a form's sound only the first time its name appears, so a
            // second registration of the same name never reaches SOUNDS.
            SOUND_REGISTRY.computeIfAbsent(form.sound, key -> SOUNDS.register(key, () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, key))));
        }
        // These two sounds are not tied to any form. computeIfAbsent also skips them if a form
        // already registered the same name.
        SOUND_REGISTRY.computeIfAbsent("kuuga_form_change", key -> SOUNDS.register(key, () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, key))));
        SOUND_REGISTRY.computeIfAbsent("kuuga_release", key -> SOUNDS.register(key, () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, key))));
    }

    public BeldeDor(IEventBus bus) {
        // The registries must be attached to the mod bus so the queued suppliers run when the
        // registry events fire.
        ITEMS.register(bus); LOOT.register(bus); SOUNDS.register(bus); TABS.register(bus);
        // Registering an instance subscribes its non-static @SubscribeEvent methods. The three
        // class registrations below subscribe static methods instead.
        NeoForge.EVENT_BUS.register(new KuugaPlayerEvents());
        NeoForge.EVENT_BUS.register(new KuugaSurvival());
        NeoForge.EVENT_BUS.register(new KuugaHeroism());
        NeoForge.EVENT_BUS.register(new KuugaWeapons());
        NeoForge.EVENT_BUS.register(new KuugaTimeSlow());
        NeoForge.EVENT_BUS.register(KuugaTitanBreaker.class);
        NeoForge.EVENT_BUS.register(KuugaUltimate.class);
        NeoForge.EVENT_BUS.register(KuugaAmazingAirPunch.class);
        new KuugaTestCommands();
    }
}
