// Stand-in host (not Minecraft/NeoForge): reads data files of every namespace from the class path.
package standin.host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/**
 * Collects one data folder's JSON files from every class path root, opening jar roots as zip file
 * systems; an id found under several roots keeps the text read last.
 */
public final class Resources {
    /** Every &lt;root&gt;/&lt;namespace&gt;/&lt;folder&gt;/**.json as id namespace:relative-path (without .json) to text. */
    public static Map<ResourceLocation, String> list(String root, String folder) {
        Map<ResourceLocation, String> found = new TreeMap<>();
        try {
            Enumeration<URL> urls = Resources.class.getClassLoader().getResources(root);
            for (URL url : Collections.list(urls)) {
                URI uri = url.toURI();
                FileSystem zip = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()) : null;
                Path base = zip != null ? zip.getPath(root) : Paths.get(uri);
                try (Stream<Path> namespaces = Files.list(base)) {
                    for (Path ns : namespaces.toList()) {
                        Path dir = ns.resolve(folder);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                                String rel = dir.relativize(file).toString().replace('\\', '/');
                                found.put(ResourceLocation.fromNamespaceAndPath(ns.getFileName().toString().replace("/", ""), rel.substring(0, rel.length() - 5)), Files.readString(file));
                            }
                        }
                    }
                } finally {
                    if (zip != null) zip.close();
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
