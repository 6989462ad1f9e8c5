// Stand-in for Minecraft 1.21.1 client (not the real game): lookup of client assets (assets/<namespace>/<path> on the class path).
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private static String path(ResourceLocation id) { return "assets/" + id.getNamespace() + "/" + id.getPath(); }
    public Optional<Resource> getResource(ResourceLocation id) {
        return ResourceManager.class.getClassLoader().getResource(path(id)) == null ? Optional.empty() : Optional.of(new Resource(path(id)));
    }
    public Resource getResourceOrThrow(ResourceLocation id) throws FileNotFoundException {
        return getResource(id).orElseThrow(() -> new FileNotFoundException(id.toString()));
    }
}
