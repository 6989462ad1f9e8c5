/*
 * Registers an operator-only /kuuga command tree (permission level 2) for debugging Kuuga
 * progression on the player who runs it. It can unlock every form or one named form, set energy,
 * reset, or print status. Each branch passes the resolved player to KuugaSurvival and answers with
 * a translatable success message.
 */
package com.beldedor;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Locale;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public final class KuugaTestCommands {
    /**
     * Registering this instance on the NeoForge bus is what routes RegisterCommandsEvent to
     * register, so constructing the class once installs the command.
     */
    public KuugaTestCommands() { NeoForge.EVENT_BUS.register(this); }

    @SubscribeEvent
    public void register(RegisterCommandsEvent event) {
        // Each executes lambda returns 1 when it acted and 0 otherwise. The energy argument
        // accepts only 0 to 100, so brigadier rejects out-of-range input before debugEnergy runs.
        event.getDispatcher().register(Commands.literal("kuuga").requires(source -> source.hasPermission(2))
                .then(Commands.literal("unlock")
                        .then(Commands.literal("all").executes(ctx -> { var p = ctx.getSource().getPlayerOrException(); KuugaSurvival.debugUnlockAll(p); ctx.getSource().sendSuccess(() -> Component.translatable("command.neo_kamen_rider_time.unlocked_all"), false); return 1; }))
                        .then(Commands.argument("form", StringArgumentType.word()).suggests((ctx, builder) -> { for (KuugaForm form : KuugaForm.values()) if (form != KuugaForm.ULTIMATE_DARK_EYES) builder.suggest(form.name().toLowerCase(Locale.ROOT)); return builder.buildFuture(); }).executes(ctx -> {
                            // Upper-casing with Locale.ROOT lets a typed "mighty" match MIGHTY
                            // whatever the server's default locale is.
                            String id = StringArgumentType.getString(ctx, "form").toUpperCase(Locale.ROOT); KuugaForm form;
                            // Enum.valueOf throws for any unknown name; that becomes a failure
                            // message echoing the upper-cased id and a 0 result.
                            try { form = KuugaForm.valueOf(id); } catch (IllegalArgumentException ex) { ctx.getSource().sendFailure(Component.translatable("command.neo_kamen_rider_time.unknown_form", id)); return 0; }
                            // ULTIMATE_DARK_EYES is refused silently with 0 even when typed by
                            // hand, just as it is left out of the suggestions.
                            if (form == KuugaForm.ULTIMATE_DARK_EYES) return 0; KuugaSurvival.debugUnlock(ctx.getSource().getPlayerOrException(), form); ctx.getSource().sendSuccess(() -> Component.translatable("command.neo_kamen_rider_time.unlocked", Component.translatable("form.neo_kamen_rider_time." + form.name().toLowerCase(Locale.ROOT))), false); return 1; })))
                .then(Commands.literal("energy").then(Commands.argument("percent", IntegerArgumentType.integer(0, 100)).executes(ctx -> { var p = ctx.getSource().getPlayerOrException(); int n = IntegerArgumentType.getInteger(ctx, "percent"); KuugaSurvival.debugEnergy(p, n); ctx.getSource().sendSuccess(() -> Component.translatable("command.neo_kamen_rider_time.energy", n), false); return 1; })))
                .then(Commands.literal("reset").executes(ctx -> { KuugaSurvival.debugReset(ctx.getSource().getPlayerOrException()); ctx.getSource().sendSuccess(() -> Component.translatable("command.neo_kamen_rider_time.reset"), false); return 1; }))
                .then(Commands.literal("status").executes(ctx -> { var p = ctx.getSource().getPlayerOrException(); ctx.getSource().sendSuccess(() -> Component.translatable("command.neo_kamen_rider_time.status", KuugaSurvival.owned(p), KuugaSurvival.awakened(p), KuugaSurvival.data(p).getInt(KuugaSurvival.KILLS), KuugaSurvival.energy(p)), false); return 1; })));
    }
}
