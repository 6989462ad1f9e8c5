/*
 * Defines a client-to-server payload that carries two variable-length ints, an action code and a
 * form index, and registers the server-side handler for it. The handler moves the work onto the
 * server thread and drops any packet whose form index falls outside `KuugaForm` or names
 * `ULTIMATE_DARK_EYES`. It then dispatches on the action code to `ArcleItem`, `KuugaSkills`,
 * `KuugaAmazingAirPunch` or `KuugaUltimate`. Select and change need a non-rising form that
 * `KuugaSurvival.canUse` allows; toggle also goes ahead whenever the player already wears a form.
 */
package com.beldedor;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public record KuugaControlPacket(int action, int form) implements CustomPacketPayload {
    public static final Type<KuugaControlPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(BeldeDor.MODID, "kuuga_control"));
    /**
     * Action is written before form, and the constructor receives them in that same order, so
     * swapping the field pairs changes the wire layout for both sides.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, KuugaControlPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,
            KuugaControlPacket::action,
            ByteBufCodecs.VAR_INT,
            KuugaControlPacket::form,
            KuugaControlPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Select and change always refuse these four forms, and toggle refuses them unless a form is
     * already worn.
     */
    private static boolean isRising(KuugaForm form) {
        return form == KuugaForm.RISING_MIGHTY
                || form == KuugaForm.RISING_DRAGON
                || form == KuugaForm.RISING_PEGASUS
                || form == KuugaForm.RISING_TITAN;
    }

    @EventBusSubscriber(modid = BeldeDor.MODID, bus = EventBusSubscriber.Bus.MOD)
    public static final class Registration {
        @SubscribeEvent
        public static void register(RegisterPayloadHandlersEvent event) {
            // Registration version "1" with `playToServer`, so this handler is the only receiver
            // and clients never get this payload.
            event.registrar("1").playToServer(
                    TYPE,
                    CODEC,
                    (packet, ctx) -> ctx.enqueueWork(() -> {
                        if (ctx.player() instanceof ServerPlayer sp) {
                            // Checked before `values()[...]` so a bad index cannot throw; with 12
                            // constants, only 0..10 pass, since 11 is `ULTIMATE_DARK_EYES`. This
                            // runs for every action, including 3, 4 and 9, which ignore the form.
                            if (packet.form() < 0 || packet.form() >= KuugaForm.values().length
                                    || packet.form() == KuugaForm.ULTIMATE_DARK_EYES.ordinal()) {
                                return;
                            }

                            KuugaForm form = KuugaForm.values()[packet.form()];

                            // Action codes: 0 toggle, 1 select, 2 change, 3 skill, 4 rising, 5
                            // toggle with the extra flag, 9 air punch. Any other code does nothing.
                            if (packet.action() == 4) {
                                ArcleItem.rising(sp);
                            } else if (packet.action() == 1) {
                                if (!isRising(form)
                                        && KuugaSurvival.canUse(sp, form)) {
                                    // The raw ordinal is stored, so reordering `KuugaForm`
                                    // constants changes which form a saved value means.
                                    sp.getPersistentData().putInt("kuuga_selected_form", packet.form());
                                }
                            } else if (packet.action() == 0) {
                                // `ULTIMATE` is not rising, so the warning below fires only when
                                // `canUse` fails and nothing is worn.
                                if ((!isRising(form)
                                        && KuugaSurvival.canUse(sp, form))
                                        || KuugaPlayerEvents.wornForm(sp) != null)
                                    ArcleItem.toggle(sp, form);
                                else if (form == KuugaForm.ULTIMATE) KuugaUltimate.warnUnavailable(sp);
                            } else if (packet.action() == 5) {
                                // Same gate as action 0, but passes true as the third argument to
                                // `toggle`.
                                if ((!isRising(form)
                                        && KuugaSurvival.canUse(sp, form))
                                        || KuugaPlayerEvents.wornForm(sp) != null)
                                    ArcleItem.toggle(sp, form, true);
                                else if (form == KuugaForm.ULTIMATE) KuugaUltimate.warnUnavailable(sp);
                            } else if (packet.action() == 3) {
                                KuugaSkills.activate(sp);
                            } else if (packet.action() == 9) {
                                KuugaAmazingAirPunch.tryPunch(sp);
                            } else if (packet.action() == 2
                                    && !isRising(form)
                                    && KuugaSurvival.canUse(sp, form)) {
                                ArcleItem.change(sp, form);
                            } else if (packet.action() == 2 && form == KuugaForm.ULTIMATE) {
                                KuugaUltimate.warnUnavailable(sp);
                            }
                        }
                    }));
        }
    }
}
