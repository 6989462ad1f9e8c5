// Stand-in for Minecraft 1.21.1 (not the real game): one player's advancement progress.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import standin.host.Out;

public class PlayerAdvancements {
    private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();

    public AdvancementProgress getOrStartProgress(AdvancementHolder holder) {
        return progress.computeIfAbsent(holder, h -> new AdvancementProgress(h.value().criteria()));
    }
    public boolean award(AdvancementHolder holder, String criterion) {
        AdvancementProgress p = getOrStartProgress(holder);
        boolean wasDone = p.isDone();
        if (!p.grant(criterion)) return false;
        // Only prints here; Minecraft also grants the advancement's rewards and may announce it in
        // chat.
        if (!wasDone && p.isDone()) Out.println("[advancement] " + holder.id() + " \"" + holder.value().title().getString() + "\"");
        return true;
    }
}
