// Stand-in host (not Minecraft/NeoForge): loads the mod as NeoForge does, runs the integrated server and the client, one tick at a time.
package standin.host;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Host {
    private static final String[] HOST_PACKAGES = {"net/minecraft/", "net/neoforged/", "com/mojang/", "software/bernie/", "standin/"};
    public static IEventBus modBus;
    public static MinecraftServer server;
    public static ServerPlayer player;
    public static final List<IGlobalLootModifier> LOOT_MODIFIERS = new ArrayList<>();
    private static boolean started;
    /** Ticks take real time (50 ms each), as in the game; the client's henshin animation runs on the wall clock. */
    public static boolean realTime = !Boolean.getBoolean("host.fast");
    private static long lastTick;

    /** Loads the mod and starts the world with one player; once per JVM. */
    public static synchronized void start() {
        if (started) return;
        started = true;
        String modId = modsTomlValue("modId");
        Language.getInstance().load(modId);
        ModList.get().add(modId);
        modBus = BusBuilder.builder().build();
        try {
            List<Class<?>> classes = modClasses();
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) type.getConstructor(IEventBus.class).newInstance(modBus);
            }
            for (Class<?> type : classes) {
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null) (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        java.util.Objects.requireNonNull(net.minecraft.world.item.Items.AIR);
        for (Registry<?> registry : BuiltInRegistries.all()) modBus.post(new RegisterEvent(registry));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        ClientRender.init(modBus);

        loadLootModifiers();
        for (var structure : List.of("ancient_city", "mansion"))
            BuiltInRegistries.STRUCTURE.register(ResourceLocation.withDefaultNamespace(structure), new Structure(structure));
        newWorld();
    }

    /** Stops the running server, if any, and starts a new world with one new player (permission level 4). */
    public static void newWorld() {
        if (server != null) {
            // Leaving the world: the client ticks once with no player or level, then the server stops.
            Minecraft.getInstance().player = null;
            Minecraft.getInstance().level = null;
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            Network.LAST_RECEIVED.clear();
            NeoForge.EVENT_BUS.post(new ServerStoppedEvent(server));
        }
        server = new MinecraftServer();
        server.getAdvancements().load();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        player = new ServerPlayer(server, server.overworld(), new PlayerAdvancements());
        player.setPermissionLevel(4);
        login();
    }

    public static void login() {
        enterWorld();
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        Network.run(false);
    }

    public static void logout() {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.getPlayerList().getPlayers().remove(player);
        player.discard();
        player.serverLevel().getEntities().remove(player);
        Minecraft.getInstance().player = null;
        Minecraft.getInstance().level = null;
    }

    /** Places the player at the spawn point of its level, on the server's player list, and lets the client join. */
    public static void enterWorld() {
        player.unsetRemoved();
        player.setPos(0.5, 64, 0.5);
        player.serverLevel().addFreshEntity(player);
        server.getPlayerList().getPlayers().add(player);
        joinClient();
    }

    /** The client joins the player's dimension: a new client level with a local player of the same id. */
    public static void joinClient() {
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel(player.level().dimension());
        mc.player = new LocalPlayer(mc.level);
        mc.player.setId(player.getId());
        mc.player.setUUID(player.getUUID());
        mc.level.addFreshEntity(mc.player);
        mirror();
    }

    /** What the server tells the client about its player each tick: place, equipment, inventory, health, sneaking. */
    public static void mirror() {
        LocalPlayer local = Minecraft.getInstance().player;
        if (local == null) return;
        local.setPos(player.getX(), player.getY(), player.getZ());
        local.setYRot(player.getYRot()); local.setXRot(player.getXRot());
        local.setShiftKeyDown(player.isShiftKeyDown());
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) local.getInventory().setItem(i, player.getInventory().getItem(i));
        local.getInventory().selected = player.getInventory().selected;
        local.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH).setBaseValue(player.getMaxHealth());
        local.setHealth(player.getHealth());
        local.getAbilities().instabuild = player.getAbilities().instabuild;
    }

    /** One game tick: the server ticks (events, levels), then the client (events, entities, particles, keys). */
    public static void tick() {
        if (realTime) {
            long wait = lastTick + 50 - System.currentTimeMillis();
            if (wait > 0) try { Thread.sleep(wait); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            lastTick = System.currentTimeMillis();
        }
        // Server and client take turns on this one thread, whereas the game runs the integrated
        // server on a thread of its own beside the client.
        server.tickServer(() -> true);
        Network.run(false);
        Minecraft mc = Minecraft.getInstance();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (mc.level != null) {
            mirror();
            mc.level.setGameTime(player.level().getGameTime());
            mc.level.tickEntities();
            mc.particleEngine.tick();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        Network.run(true);
        Network.run(false);
        Out.flushParticles();
    }

    /** Rolls a loot table: vanilla tables are empty here, then the global loot modifiers apply. */
    public static List<ItemStack> rollLoot(ResourceLocation table) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        LootContext context = new LootContext(table, player.level().random);
        for (IGlobalLootModifier modifier : LOOT_MODIFIERS) loot = modifier.apply(loot, context);
        return loot;
    }

    private static void loadLootModifiers() {
        var lists = Resources.list("data", "loot_modifiers");
        lists.forEach((id, text) -> {
            // Each namespace's global_loot_modifiers list is appended in id order, and its replace
            // field is never read, whereas NeoForge lets a list with replace set to true drop the
            // entries of lower packs.
            if (!id.getPath().equals("global_loot_modifiers")) return;
            for (var entry : JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("entries")) {
                ResourceLocation modifierId = ResourceLocation.parse(entry.getAsString());
                var json = JsonParser.parseString(lists.get(modifierId)).getAsJsonObject();
                var codec = BuiltInRegistries.LOOT_MODIFIER_SERIALIZERS.get(ResourceLocation.parse(json.get("type").getAsString()));
                LOOT_MODIFIERS.add(codec.decode(json));
            }
        });
    }

    /** A key=value of the [[mods]] section of META-INF/neoforge.mods.toml. */
    static String modsTomlValue(String key) {
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream("META-INF/neoforge.mods.toml")) {
            Matcher m = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("mods.toml has no " + key);
            return m.group(1);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The mod's classes: every class in the class path folder that holds the mods.toml, outside the host's and the mixins' packages. */
    private static List<Class<?>> modClasses() throws ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try {
            Path root = Paths.get(Host.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(file).toString().replace('\\', '/');
                    if (Stream.of(HOST_PACKAGES).anyMatch(name::startsWith) || name.contains("/mixin/")) continue;
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Host.class.getClassLoader());
                    if (!Modifier.isPublic(type.getModifiers()) && type.getAnnotation(EventBusSubscriber.class) == null) continue;
                    classes.add(type);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return classes;
    }
}
