// Stand-in host (not Minecraft/NeoForge): the console verbs; each is a few lines that act as the player and the game would.
package standin.host;

import java.nio.file.Path;
import java.util.Locale;
import java.util.TreeMap;

import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Turns one console line into a verb and runs it against the single server player and the client,
 * printing through Out; a runtime exception is printed with the line instead of ending the run.
 * Unlike the game, client and server act through direct calls on one thread with no packets
 * between them, so use, for example, calls the item on both sides in a row.
 */
public final class Verbs {
    public static void start() { Host.start(); }

    private static ServerPlayer p() { return Host.player; }

    public static void run(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            if (a[0].startsWith("/")) { p().server.getCommands().performPrefixedCommand(p().createCommandSourceStack(), line.trim().substring(1)); return; }
            switch (a[0]) {
                case "op" -> p().setPermissionLevel(Integer.parseInt(a[1]));
                case "tick" -> { int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; for (int i = 0; i < n; i++) Host.tick(); }
                case "key" -> key(a[1], a.length > 2 && a[2].equals("shift"));
                case "sneak" -> p().setShiftKeyDown(a[1].equals("on"));
                case "scroll" -> {
                    Minecraft.getInstance().mouseHandler.onScroll(0L, 0, Double.parseDouble(a[1]));
                    // The client tells the server which hotbar slot is selected.
                    p().getInventory().selected = Minecraft.getInstance().player.getInventory().selected;
                    Out.println("[scroll] hotbar slot " + p().getInventory().selected);
                }
                case "give" -> { ItemStack stack = new ItemStack(item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1); p().getInventory().add(stack); Out.println("[give] " + item(a[1])); }
                case "select" -> p().getInventory().selected = Integer.parseInt(a[1]);
                case "equip" -> p().setItemSlot(EquipmentSlot.valueOf(a[1].toUpperCase(Locale.ROOT)), new ItemStack(item(a[2])));
                case "use" -> use(a.length > 1 && a[1].equals("hold"));
                case "release" -> { Minecraft.getInstance().player.releaseUsingItem(); p().releaseUsingItem(); }
                case "leftclick" -> { NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(Minecraft.getInstance().player)); Host.tick(); }
                case "spawn" -> spawn(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                case "kill" -> kill(a[1], a.length > 2 && a[2].equals("ranged"));
                // The mob never attacks by itself here; a fixed 3 points of mob-attack damage is
                // dealt at once, whatever the mob's own attack damage would be.
                case "attack" -> { LivingEntity mob = spawn(a[1], 1, 0, 0); p().hurt(p().damageSources().mobAttack(mob), 3); }
                case "interact" -> interact(a[1], a.length > 2 ? a[2] : null);
                case "die" -> die(p().damageSources().genericKill());
                case "lightning" -> { Out.println("[lightning] strikes the player"); p().hurt(p().damageSources().lightningBolt(), 5); }
                case "look" -> { p().setYRot(Float.parseFloat(a[1])); p().setXRot(Float.parseFloat(a[2])); }
                case "tp" -> p().setPos(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                case "dim" -> changeDimension(new ResourceKey<>(ResourceLocation.withDefaultNamespace("dimension"), ResourceLocation.withDefaultNamespace(a[1])));
                case "setblock" -> setblock(a);
                case "logout" -> Host.logout();
                case "login" -> Host.login();
                case "raid" -> raid(a[1]);
                case "structure" -> p().serverLevel().structureManager().place(BuiltInRegistries.STRUCTURE.get(ResourceLocation.withDefaultNamespace(a[1].equals("woodland_mansion") ? "mansion" : a[1])),
                        new AABB(p().getX() - 32, p().getY() - 32, p().getZ() - 32, p().getX() + 32, p().getY() + 32, p().getZ() + 32));
                case "click" -> click(Integer.parseInt(a[1]));
                case "loot" -> Out.println("[loot] " + a[1] + ": " + Host.rollLoot(ResourceLocation.parse(a[1])));
                case "tabs" -> tabs();
                case "camera" -> Minecraft.getInstance().options.setCameraType(a[1].equals("first") ? CameraType.FIRST_PERSON : CameraType.THIRD_PERSON_BACK);
                case "frame" -> ClientRender.frame(a.length > 1 ? Path.of(a[1]) : null).forEach(Out::println);
                case "status" -> status();
                default -> Out.println("[console] unknown verb " + a[0]);
            }
        } catch (RuntimeException e) {
            Out.println("[console] " + line + ": " + e);
        }
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) throw new IllegalArgumentException("unknown item " + id);
        return item;
    }

    /** Presses the key bound to the mod's mapping of that name, then one tick runs. */
    private static void key(String name, boolean shift) {
        KeyMapping mapping = KeyMapping.all().stream().filter(m -> m.getName().endsWith("." + name)).findFirst().orElseThrow(() -> new IllegalArgumentException("no key " + name));
        boolean sneaking = p().isShiftKeyDown();
        if (shift) p().setShiftKeyDown(true);
        KeyMapping.click(mapping.getKeyCode());
        Host.tick();
        p().setShiftKeyDown(sneaking);
    }

    /** Right-click with the main hand: the client uses the item, then the server. */
    private static void use(boolean hold) {
        Host.mirror();
        Player local = Minecraft.getInstance().player;
        ItemStack held = p().getMainHandItem();
        Item item = held.getItem();
        if (held.isEmpty() || p().getCooldowns().isOnCooldown(item)) { Out.println("[use] nothing happens"); return; }
        InteractionResultHolder<ItemStack> client = local.getMainHandItem().getItem().use(local.level(), local, InteractionHand.MAIN_HAND);
        InteractionResultHolder<ItemStack> server = item.use(p().level(), p(), InteractionHand.MAIN_HAND);
        if (server.getObject() != held || server.getObject().isEmpty()) p().setItemInHand(InteractionHand.MAIN_HAND, server.getObject().isEmpty() ? ItemStack.EMPTY : server.getObject());
        Out.println("[use] " + item + ": client " + client.getResult() + ", server " + server.getResult());
        if (!hold) { local.releaseUsingItem(); p().releaseUsingItem(); }
    }

    private static LivingEntity spawn(String type, double dx, double dy, double dz) {
        Entity entity = EntityType.byString(type).create(p().level());
        entity.setPos(p().getX() + dx, p().getY() + dy, p().getZ() + dz);
        p().level().addFreshEntity(entity);
        Out.println("[spawn] " + entity.describe() + " at " + entity.position());
        return (LivingEntity) entity;
    }

    private static void kill(String type, boolean ranged) {
        LivingEntity mob = spawn(type, 0, 0, 2);
        DamageSource source = ranged ? p().damageSources().arrow(new Arrow(p().level(), p(), new ItemStack(Items.ARROW), ItemStack.EMPTY), p()) : p().damageSources().playerAttack(p());
        mob.hurt(source, Float.MAX_VALUE);
        Out.println("[kill] " + mob.describe() + (mob.isAlive() ? " survived" : " died") + (ranged ? " (arrow)" : " (melee)"));
    }

    private static void interact(String type, String itemId) {
        if (itemId != null) p().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item(itemId)));
        Mob target = p().level().getEntitiesOfClass(Mob.class, p().getBoundingBox().inflate(8), m -> m.getType() == EntityType.byString(type)).stream().findFirst()
                .orElseGet(() -> (Mob) spawn(type, 1, 0, 0));
        if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(p(), InteractionHand.MAIN_HAND, target)).isCanceled()) return;
        Out.println("[interact] " + target.describe() + ": " + target.interact(p(), InteractionHand.MAIN_HAND) + ", health " + target.getHealth() + "/" + target.getMaxHealth());
    }

    /** Lethal damage; a death that is not cancelled ends in a respawn. */
    private static void die(DamageSource source) {
        p().hurt(source, Float.MAX_VALUE);
        if (!p().isDeadFlag()) { Out.println("[death] cancelled, health " + p().getHealth()); return; }
        Out.println("[death] the player died and respawns");
        // The respawn follows at once, always in the overworld at the point enterWorld sets,
        // whereas the game waits for the client's respawn request and looks for a bed or respawn
        // anchor first.
        ServerPlayer old = p();
        ServerLevel level = Host.server.overworld();
        ServerPlayer fresh = new ServerPlayer(Host.server, level, old.getAdvancements());
        fresh.setId(old.getId()); fresh.setUUID(old.getUUID()); fresh.setPermissionLevel(old.getPermissionLevel());
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, true));
        Host.server.getPlayerList().getPlayers().remove(old);
        old.discard();
        Host.player = fresh;
        Host.enterWorld();
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh, false));
    }

    private static void changeDimension(ResourceKey<Level> to) {
        ServerLevel from = p().serverLevel(), target = Host.server.getLevel(to);
        if (target == null || from == target) return;
        // The player keeps its coordinates in the new level; the game's portals and teleports
        // place it at a new position instead.
        from.getEntities().remove(p());
        target.addFreshEntity(p());
        Host.joinClient();
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(p(), from.dimension(), to));
        Out.println("[dimension] " + to.location());
    }

    private static void setblock(String[] a) {
        Block block = Blocks.byId(a[4]);
        if (block == null) throw new IllegalArgumentException("unknown block " + a[4]);
        p().level().setBlock(new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])), block.defaultBlockState(), 3);
    }

    private static void raid(String what) {
        ServerLevel level = p().serverLevel();
        switch (what) {
            case "start" -> { level.addRaid(p().blockPosition()); Out.println("[raid] started"); }
            case "villager-dies" -> { Villager v = (Villager) spawn("villager", 4, 0, 0); v.hurt(p().damageSources().genericKill(), Float.MAX_VALUE); }
            case "victory" -> { level.getRaidAt(p().blockPosition()).setVictory(); Out.println("[raid] victory"); }
            default -> throw new IllegalArgumentException(what);
        }
    }

    private static void click(int slot) {
        var menu = p().containerMenu;
        menu.clicked(slot, 0, ClickType.PICKUP, p());
        Out.println("[click] slot " + slot + " holds " + menu.slots.get(slot).getItem() + ", cursor holds " + menu.getCarried());
    }

    private static void tabs() {
        BuiltInRegistries.CREATIVE_MODE_TAB.entries().forEach((id, tab) -> {
            if (!tab.tabsBefore().contains(CreativeModeTabs.COMBAT)) return;
            Out.println("[tab] " + id + " after " + CreativeModeTabs.COMBAT.location() + ": \"" + tab.getDisplayName().getString() + "\" icon " + tab.getIconItem() + " items " + tab.getDisplayItems());
        });
    }

    private static void status() {
        ServerPlayer p = p();
        Out.println("[status] data " + new TreeMap<>(p.getPersistentData().getAllKeys().stream().filter(k -> k.startsWith("kuuga_"))
                .collect(java.util.stream.Collectors.toMap(k -> k, k -> p.getPersistentData().get(k).toString()))));
        StringBuilder worn = new StringBuilder();
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET})
            worn.append(' ').append(slot.name().toLowerCase(Locale.ROOT)).append('=').append(p.getItemBySlot(slot));
        Out.println("[status] armour" + worn + "; mainhand=" + p.getMainHandItem() + " offhand=" + p.getOffhandItem() + " selected=" + p.getInventory().selected);
        StringBuilder inv = new StringBuilder();
        for (int i = 0; i < 36; i++) if (!p.getInventory().items.get(i).isEmpty()) inv.append(' ').append(i).append('=').append(p.getInventory().items.get(i));
        Out.println("[status] inventory" + (inv.length() == 0 ? " empty" : inv));
        Out.println("[status] health " + p.getHealth() + "/" + p.getMaxHealth() + " effects " + p.getActiveEffects() + " dimension " + p.level().dimension().location()
                + " game time " + p.level().getGameTime() + " age " + p.tickCount);
        for (AttributeInstance attribute : p.getAttributes())
            if (!attribute.getModifiers().isEmpty()) Out.println("[status] " + attribute.getAttribute().value() + " = " + attribute.getValue() + " " + attribute.getModifiers());
        for (LivingEntity mob : p.level().getEntitiesOfClass(LivingEntity.class, p.getBoundingBox().inflate(32), e -> e != p))
            Out.println("[status] mob " + mob.describe() + " at " + mob.position() + " health " + mob.getHealth() + "/" + mob.getMaxHealth() + " effects " + mob.getActiveEffects());
        var particles = Minecraft.getInstance().particleEngine.particles();
        Out.println("[status] client particles " + particles.size() + ", oldest " + particles.stream().mapToInt(net.minecraft.client.particle.Particle::getAge).max().orElse(0)
                + " ticks, " + particles.stream().collect(java.util.stream.Collectors.groupingBy(pt -> pt.options.toString(), TreeMap::new, java.util.stream.Collectors.counting())));
        Network.LAST_RECEIVED.forEach((type, payload) -> Out.println("[status] client has " + payload));
    }
}
