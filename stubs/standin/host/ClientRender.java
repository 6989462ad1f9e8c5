// Stand-in host (not Minecraft/NeoForge): renders one client frame as the game would and reports what was drawn.
package standin.host;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RenderArmEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public final class ClientRender {
    private ClientRender() {}

    /** Builds the player renderers and lets mods add their layers (EntityRenderersEvent.AddLayers on the mod bus). */
    public static void init(IEventBus modBus) {
        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        dispatcher.createPlayerRenderers();
        // The event is built from the player skin map alone, while NeoForge's AddLayers also gives
        // access to the other entity renderers and the model-baking context.
        modBus.post(new EntityRenderersEvent.AddLayers(dispatcher.getSkinMap()));
    }

    /**
     * Renders the local player (pose, skin, layers, armour), in first person the main arm, then the HUD (saved as PNG if a
     * path is given) and the FOV modifier, and returns a line for each thing drawn. The player is drawn in both cameras.
     */
    public static List<String> frame(Path pngOrNull) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        boolean firstPerson = mc.options.getCameraType().isFirstPerson();
        float partialTick = mc.getTimer().getGameTimeDeltaPartialTick(true);
        List<String> out = new ArrayList<>();
        out.add("camera " + (firstPerson ? "first" : "third") + " person");

        PlayerRenderer renderer = (PlayerRenderer) mc.getEntityRenderDispatcher().getRenderer(player);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        // Light is fixed at full bright, where the game passes the light level at the player's
        // position.
        renderer.render(player, player.getYRot(), partialTick, new PoseStack(), buffers, LightTexture.FULL_BRIGHT);
        PlayerModel<AbstractClientPlayer> model = renderer.getModel();
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        parts.put("head", model.head);
        parts.put("body", model.body);
        parts.put("right_arm", model.rightArm);
        parts.put("left_arm", model.leftArm);
        parts.put("right_leg", model.rightLeg);
        parts.put("left_leg", model.leftLeg);
        parts.forEach((name, part) -> out.add(String.format(Locale.ROOT, "model %s xRot=%.2f yRot=%.2f zRot=%.2f", name, part.xRot + 0F, part.yRot + 0F, part.zRot + 0F)));
        buffers.drawn.forEach((drawer, types) -> out.add(drawer.equals("model")
                ? "skin " + types.keySet().stream().map(RenderType::texture).collect(Collectors.joining(", ")) + " cubes=" + sum(types)
                : drawer + describe(types)));
        out.addAll(armour(player, model));

        if (firstPerson) {
            HumanoidArm arm = player.getMainArm();
            ItemStack held = player.getItemBySlot(EquipmentSlot.MAINHAND);
            if (!held.isEmpty()) {
                out.add("arm " + arm + " not drawn: holding " + BuiltInRegistries.ITEM.getKey(held.getItem()));
            } else {
                MultiBufferSource.BufferSource hand = new MultiBufferSource.BufferSource();
                hand.drawer("arm");
                boolean cancelled = NeoForge.EVENT_BUS.post(new RenderArmEvent(new PoseStack(), hand, LightTexture.FULL_BRIGHT, player, arm)).isCanceled();
                if (!cancelled && arm == HumanoidArm.RIGHT) renderer.renderRightHand(new PoseStack(), hand, LightTexture.FULL_BRIGHT, player);
                if (!cancelled && arm == HumanoidArm.LEFT) renderer.renderLeftHand(new PoseStack(), hand, LightTexture.FULL_BRIGHT, player);
                out.add("arm " + arm + (cancelled ? " drawn by mod (vanilla cancelled)" : " vanilla") + describe(hand.drawn.get("arm")));
            }
        }

        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        GuiGraphics gui = new GuiGraphics(image);
        // Only what Post listeners draw reaches the image, since no vanilla HUD is drawn first as
        // it is in the game.
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(gui));
        out.add("hud text: " + (gui.texts.isEmpty() ? "(none)" : String.join(" | ", gui.texts)));
        if (!gui.items.isEmpty()) out.add("hud items: " + String.join(", ", gui.items));
        if (pngOrNull != null) {
            try {
                ImageIO.write(image, "png", pngOrNull.toFile());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            out.add("hud saved to " + pngOrNull);
        }

        // The modifier starts at 1, where the game starts from one already worked out from the
        // player's flying, movement speed and bow draw.
        ComputeFovModifierEvent fov = NeoForge.EVENT_BUS.post(new ComputeFovModifierEvent(player, 1F));
        out.add(String.format(Locale.ROOT, "fov %.2f", fov.getNewFovModifier()));
        return out;
    }

    private record Worn(GeoArmorRenderer<?> renderer, GeoItem item, List<EquipmentSlot> slots) {}

    /** Per geo model worn: the slots, the controllers' animations and the scale of every bone with boxes, as the pass left them. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<String> armour(LocalPlayer player, PlayerModel<AbstractClientPlayer> model) {
        Map<ResourceLocation, Worn> worn = new LinkedHashMap<>();
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack stack = player.getItemBySlot(slot);
            if (!(GeoRenderProvider.of(stack).getGeoArmorRenderer(player, stack, slot, model) instanceof GeoArmorRenderer<?> geo)) continue;
            ResourceLocation geoFile = ((GeoModel) geo.getGeoModel()).getModelResource(stack.getItem());
            worn.computeIfAbsent(geoFile, k -> new Worn(geo, (GeoItem) stack.getItem(), new ArrayList<>())).slots().add(slot);
        }
        List<String> lines = new ArrayList<>();
        worn.forEach((geoFile, w) -> {
            StringBuilder line = new StringBuilder("armour " + w.slots().stream().map(Enum::name).collect(Collectors.joining(","))
                    + " geo=" + geoFile.getPath().replaceAll(".*/|\\.geo\\.json$", "") + " anim=");
            for (AnimationController<?> c : w.item().getAnimatableInstanceCache().getManagerForId(player.getId()).getAnimationControllers()) {
                line.append(c.getName()).append(':').append(c.getCurrentRawAnimation()).append(' ');
            }
            line.append("bones scaled:");
            for (GeoBone root : w.renderer().getGeoModel().getBakedModel(geoFile).topLevelBones()) appendScales(line, root);
            lines.add(line.toString());
        });
        return lines;
    }

    private static void appendScales(StringBuilder line, GeoBone bone) {
        if (!bone.getCubes().isEmpty()) line.append(String.format(Locale.ROOT, " %s=%.2f", bone.getName(), bone.getScaleX()));
        for (GeoBone child : bone.getChildBones()) appendScales(line, child);
    }

    private static int sum(Map<RenderType, Integer> types) { return types.values().stream().mapToInt(Integer::intValue).sum(); }

    private static String describe(Map<RenderType, Integer> types) {
        if (types.isEmpty()) return " drew nothing";
        return " cubes=" + sum(types) + " " + types.entrySet().stream().map(e -> e.getKey() + " x" + e.getValue())
                .collect(Collectors.joining(", ", "[", "]"));
    }
}
