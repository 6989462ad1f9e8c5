// Stand-in for Minecraft 1.21.1 (not the real game): the advancements loaded from data/<namespace>/advancement/*.json.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import standin.host.Resources;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, AdvancementHolder> advancements = new HashMap<>();

    public void load() {
        Resources.list("data", "advancement").forEach((id, text) -> {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            JsonObject display = json.has("display") ? json.getAsJsonObject("display") : new JsonObject();
            JsonObject title = display.has("title") ? display.getAsJsonObject("title") : null;
            Component name = title == null ? Component.literal(id.toString())
                    : title.has("translate") ? Component.translatable(title.get("translate").getAsString()) : Component.literal(title.get("text").getAsString());
            // Keeps only criterion names and a title; Minecraft also reads triggers, requirements,
            // rewards and parents.
            advancements.put(id, new AdvancementHolder(id, new Advancement(new ArrayList<>(json.getAsJsonObject("criteria").keySet()), name)));
        });
    }
    public AdvancementHolder get(ResourceLocation id) { return advancements.get(id); }
}
