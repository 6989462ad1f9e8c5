/*
 * Draws a client-side Kuuga HUD and turns key presses into control packets for the server. Five
 * key mappings are registered on the mod bus. A client tick handler drains their queued clicks and
 * either toggles the wheel or sends a KuugaControlPacket that carries an action number and the
 * selected form's ordinal. The render handler draws the energy gauge whenever the player owns the
 * belt, and draws the wheel only while it is open. The static fields open, advanced and selection
 * are shared by the tick handler, the renderer and scroll(). Selection always indexes into
 * whichever form array is current.
 */
package com.beldedor;

import com.mojang.math.Axis;

import java.util.Locale;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

/** Form selection wheel with item-slot icons, controlled by the mouse wheel. */
public final class KuugaFormWheel {
    /**
     * The array order sets the wheel slots, running clockwise from the top, and gives the index
     * that selection refers to.
     */
    private static final KuugaForm[] BASE = {KuugaForm.GROWING, KuugaForm.MIGHTY, KuugaForm.DRAGON, KuugaForm.PEGASUS, KuugaForm.TITAN};
    private static final KuugaForm[] ADVANCED = {KuugaForm.AMAZING_MIGHTY, KuugaForm.ULTIMATE};
    /**
     * Set only at the moment the wheel opens, and selection is reset to 0 at the same time, so the
     * index stays valid for the shorter two-entry ADVANCED array.
     */
    private static boolean advanced = false;
    /**
     * Default keys are B, X, G, R and V; each mapping takes effect only after Keys.register adds
     * it.
     */
    private static final KeyMapping RISING = new KeyMapping("key.neo_kamen_rider_time.rising", GLFW.GLFW_KEY_B, "key.categories.neo_kamen_rider_time");
    private static final KeyMapping SKILL = new KeyMapping("key.neo_kamen_rider_time.skill", GLFW.GLFW_KEY_X, "key.categories.neo_kamen_rider_time");
    private static KuugaForm[] currentForms() { return advanced ? ADVANCED : BASE; }
    private static final KeyMapping WHEEL = new KeyMapping("key.neo_kamen_rider_time.wheel", GLFW.GLFW_KEY_G, "key.categories.neo_kamen_rider_time");
    private static final KeyMapping HENSHIN = new KeyMapping("key.neo_kamen_rider_time.henshin", GLFW.GLFW_KEY_R, "key.categories.neo_kamen_rider_time");
    private static final KeyMapping CHANGE = new KeyMapping("key.neo_kamen_rider_time.change", GLFW.GLFW_KEY_V, "key.categories.neo_kamen_rider_time");
    /**
     * Forced to false on any tick with no player or with a screen open, so the wheel never lingers
     * behind a GUI.
     */
    private static boolean open;
    private static int selection = 0;

    public static boolean isOpen() { return open; }
    /**
     * Reads the last selection even while the wheel is closed, which is why the skill, henshin and
     * change keys still send a form.
     */
    public static KuugaForm selectedForm() { return currentForms()[selection]; }
    /**
     * Returns false while the wheel is closed, leaving the scroll unconsumed. A positive amount
     * steps back one slot; zero or negative steps forward. floorMod wraps the index: with BASE at
     * selection 0 and amount 1.0, floorMod(-1, 5) = 4, which selects TITAN.
     */
    public static boolean scroll(double amount) { if (!open) return false; selection = Math.floorMod(selection + (amount > 0 ? -1 : 1), currentForms().length); return true; }

    /**
     * Registered on the mod bus because RegisterKeyMappingsEvent is posted there, not on the game
     * bus.
     */
    @EventBusSubscriber(modid = BeldeDor.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class Keys {
        @SubscribeEvent
        public static void register(RegisterKeyMappingsEvent event) { event.register(WHEEL); event.register(HENSHIN); event.register(CHANGE); event.register(SKILL); event.register(RISING); }
    }

    /**
     * No bus is given, so these handlers listen on the game bus, where the tick and GUI render
     * events fire.
     */
    @EventBusSubscriber(modid = BeldeDor.MODID, value = Dist.CLIENT)
    public static final class Events {
        @SubscribeEvent
        public static void tick(final ClientTickEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();
            // Returning here leaves queued clicks unconsumed until the next tick with a player and
            // no screen.
            if (mc.player == null || mc.screen != null) { open = false; return; }
            // Each queued press toggles the wheel, so two presses within one tick open it and then
            // close it again.
            while (WHEEL.consumeClick()) {
                if (open) open = false;
                else {
                    // Sneaking while opening shows the advanced forms instead of the base ones.
                    advanced = mc.player.isShiftKeyDown();
                    selection = 0; open = true;
                }
            }
            while (SKILL.consumeClick()) PacketDistributor.sendToServer(new KuugaControlPacket(3, selectedForm().ordinal()));
            while (RISING.consumeClick()) PacketDistributor.sendToServer(new KuugaControlPacket(4, 0));
            while (HENSHIN.consumeClick()) {
                // Sneaking sends the alternate activation action instead of a plain henshin.
                open = false;
                // Action 5 is sent when sneaking and 0 otherwise, both with the selected form's
                // ordinal; the wheel closes first either way.
                PacketDistributor.sendToServer(new KuugaControlPacket(mc.player.isShiftKeyDown() ? 5 : 0, selectedForm().ordinal()));
            }
            while (CHANGE.consumeClick()) { open = false; PacketDistributor.sendToServer(new KuugaControlPacket(2, selectedForm().ordinal())); }
        }

        @SubscribeEvent
        public static void render(final RenderGuiEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();
            // Without ownership, neither the gauge nor the wheel is drawn.
            if (!KuugaClientState.get().owned()) return;
            GuiGraphics g = event.getGuiGraphics();
            drawEnergy(g, mc);
            if (!open) return;
            // Positions are measured from the screen centre in scaled GUI coordinates.
            int cx = g.guiWidth() / 2, cy = g.guiHeight() / 2;
            g.fill(cx - 35, cy - 12, cx + 35, cy + 12, 0xCC10131A);
            g.drawCenteredString(mc.font, Component.translatable(advanced ? "hud.neo_kamen_rider_time.supreme" : "hud.neo_kamen_rider_time.forms"), cx, cy - 4, 0xFFE7D6A3);
            for (int i = 0; i < currentForms().length; i++) {
                KuugaForm form = currentForms()[i];
                // Slot 0 sits straight up at -π/2, and each later slot steps 2π/n. Screen y grows
                // downward, so increasing angles run clockwise.
                double angle = -Math.PI / 2 + Math.PI * 2 * i / currentForms().length;
                // Radius is 63. For BASE slot 1 the angle is -90°+72° = -18°, which gives x = cx +
                // round(59.9) = cx+60 and y = cy + round(-19.5) = cy-19.
                int x = cx + (int) Math.round(Math.cos(angle) * 63), y = cy + (int) Math.round(Math.sin(angle) * 63);
                boolean chosen = i == selection, unlocked = KuugaClientState.unlocked(form);
                // The outer 28×28 square acts as a frame, gold for the chosen slot, and the inner
                // 24×24 square is drawn over it.
                g.fill(x - 14, y - 14, x + 14, y + 14, chosen ? 0xDDCFA34C : 0xAA171B22);
                g.fill(x - 12, y - 12, x + 12, y + 12, 0xEE30343C);
                // The icon is the helmet registered for this form in the ARMOR map, drawn as a
                // 16×16 item centred on the slot.
                KuugaArmorItem item = BeldeDor.ARMOR.get(form).get(ArmorItem.Type.HELMET).get();
                g.renderItem(new ItemStack(item), x - 8, y - 8);
                // A locked form gets the darker overlay and "[X]". Only an unlocked form can show
                // the orange "!" for being unavailable.
                if (!unlocked) { g.fill(x - 12, y - 12, x + 12, y + 12, 0x99000000); g.drawCenteredString(mc.font, "[X]", x, y - 4, 0xFFFF7777); }
                else if (!KuugaClientState.available(form)) { g.fill(x - 12, y - 12, x + 12, y + 12, 0x77000000); g.drawCenteredString(mc.font, "!", x, y - 4, 0xFFFFAA44); }
                // The selected form's name goes below the centre panel and turns grey when the
                // form is locked.
                if (chosen) g.drawCenteredString(mc.font, Component.translatable("form.neo_kamen_rider_time." + form.name().toLowerCase(Locale.ROOT)), cx, cy + 20, unlocked ? 0xFFFFDA80 : 0xFF888888);
            }
            g.drawCenteredString(mc.font, Component.translatable("hud.neo_kamen_rider_time.controls1"), cx, cy + 98, 0xFFBBBBBB);
            g.drawCenteredString(mc.font, Component.translatable("hud.neo_kamen_rider_time.controls2"), cx, cy + 110, 0xFFAAAAAA);
        }

        /**
         * The gauge is drawn at a fixed top-left position and does not depend on the wheel being
         * open.
         */
        private static void drawEnergy(GuiGraphics g, Minecraft mc) {
            KuugaStatePacket state = KuugaClientState.get();
            // Clamped to 0..100 both for the lit-tick count and for the number shown before the
            // slash; capacity is printed unclamped.
            int energy = Math.max(0, Math.min(100, state.energy()));
            KuugaForm active = mc.player == null ? null : KuugaPlayerEvents.wornForm(mc.player);
            // Switches on the enum name. With no worn form, "HUMAN" falls through to the default
            // teal.
            int accent = switch (active == null ? "HUMAN" : active.name()) {
                case "GROWING" -> 0xFFE2E6EB;
                case "MIGHTY" -> 0xFFE35B54;
                case "DRAGON" -> 0xFF4D9CFA;
                case "PEGASUS" -> 0xFF53CB8B;
                case "TITAN" -> 0xFFB78CE9;
                case "RISING_MIGHTY" -> 0xFFFFB04E;
                case "RISING_DRAGON" -> 0xFF58C7FF;
                case "RISING_PEGASUS" -> 0xFFB1F269;
                case "RISING_TITAN" -> 0xFFDAA0FF;
                case "AMAZING_MIGHTY" -> 0xFFFFD264;
                case "ULTIMATE", "ULTIMATE_DARK_EYES" -> 0xFFFFDCA0;
                default -> 0xFF6EDBD6;
            };
            String name = I18n.get(active == null ? "hud.neo_kamen_rider_time.human" : "form.neo_kamen_rider_time." + active.name().toLowerCase(Locale.ROOT));

            int cx = 47, cy = 48, radius = 40;
            // The ring has 40 ticks, each worth 2.5 energy. Ceiling lights a tick for any partial
            // amount: energy 37 gives 14.8, which becomes 15 lit ticks.
            int lit = (int) Math.ceil(energy * 40D / 100D);
            // Capacity is clamped to 20..100 before scaling, so between 8 and 40 ticks show as dim
            // reserve. For example, capacity 60 gives 24.
            int capacityTicks = (int) Math.ceil(Math.max(20, Math.min(100, state.capacity())) * 40D / 100D);
            drawDisk(g, cx, cy, radius, 0xB309101A);
            drawDisk(g, cx, cy, 28, 0xB50E1723);
            // 40 ticks × 9° covers the full 360°.
            for (int segment = 0; segment < 40; segment++) {
                int c = segment < lit ? accent : (segment < capacityTicks ? 0xFF465568 : 0xFF202832);
                // Push and pop keep each rotation from stacking onto the next tick's transform.
                g.pose().pushPose();
                g.pose().translate(cx, cy, 0);
                g.pose().mulPose(Axis.ZP.rotationDegrees(segment * 9F));
                // Each tick spans radius 29 to 37, so it sits inside the 40 disk and outside the
                // 28 disk.
                g.fill(-2, -37, 2, -29, c);
                g.pose().popPose();
            }
            drawDisk(g, cx, cy, 22, 0xF0101825);
            g.fill(24, 44, 25, 52, accent);
            g.fill(69, 44, 70, 52, accent);

            drawCenteredSmall(g, mc, "AMADAM", cx, 34, 0xFFB0BECD, .66F);
            drawCenteredSmall(g, mc, energy + "/" + state.capacity(), cx, 43, 0xFFFFFFFF, 1F);
            if (active == KuugaForm.ULTIMATE || active == KuugaForm.ULTIMATE_DARK_EYES) {
                drawCenteredSmall(g, mc, "CONTROL " + state.control() + "%", cx, 77, state.control() < 35 ? 0xFFFF6A6A : 0xFFFFDCA0, .62F);
            }
            drawCenteredSmall(g, mc, name, cx, 59, accent, .67F);
            // Low-energy warning: the mark is shown during alternating 10-tick spans of game time,
            // and stays on when there is no level.
            if (energy <= 20) {
                long tick = mc.level == null ? 0 : mc.level.getGameTime();
                if ((tick / 10) % 2 == 0) g.fill(45, 72, 49, 74, 0xFFFF736E);
            }
            // Shown whenever the state reports exhaustion, whatever the energy value.
            if (state.exhausted()) drawCenteredSmall(g, mc, I18n.get("hud.neo_kamen_rider_time.recovery"), cx, 87, 0xFFFFB96C, .6F);
        }

        /**
         * Fills one row per dy, with half-width floor(sqrt(r²−dy²)). fill's right and bottom edges
         * are exclusive, hence the +1. For r=40 and dy=24, the half-width is 32, giving a 65-pixel
         * row.
         */
        private static void drawDisk(GuiGraphics g, int cx, int cy, int radius, int color) {
            for (int dy = -radius; dy <= radius; dy++) {
                int dx = (int) Math.floor(Math.sqrt(radius * radius - dy * dy));
                g.fill(cx - dx, cy + dy, cx + dx + 1, cy + dy + 1, color);
            }
        }

        /**
         * Translating before scaling keeps the anchor at (x, y) in screen space, so the shrunken
         * text stays centred on x with its top at y.
         */
        private static void drawCenteredSmall(GuiGraphics g, Minecraft mc, String text, int x, int y, int color, float scale) {
            g.pose().pushPose();
            g.pose().translate(x, y, 0);
            g.pose().scale(scale, scale, 1);
            g.drawCenteredString(mc.font, text, 0, 0, color);
            g.pose().popPose();
        }
    }
}
