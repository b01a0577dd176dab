// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public class ClasspathResourceManager implements ResourceManager {
    private final Map<ResourceLocation, Resource> resources = new TreeMap<>();

    public ClasspathResourceManager(String root) {
        try {
            for (URL url : Collections.list(ClasspathResourceManager.class.getClassLoader().getResources(root))) {
                if (url.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        if (!entry.isDirectory() && entry.getName().startsWith(root + "/")) {
                            add(entry.getName().substring(root.length() + 1), new Resource(() -> jar.getInputStream(entry)));
                        }
                    }
                } else if (url.getProtocol().equals("file")) {
                    Path dir = Paths.get(url.toURI());
                    try (Stream<Path> files = Files.walk(dir)) {
                        files.filter(Files::isRegularFile).forEach(file ->
                                add(dir.relativize(file).toString().replace('\\', '/'), new Resource(() -> Files.newInputStream(file))));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private void add(String name, Resource resource) {
        int slash = name.indexOf('/');
        ResourceLocation id = slash < 0 ? null : ResourceLocation.tryParse(name.substring(0, slash) + ":" + name.substring(slash + 1));
        // The first copy of an id found on the classpath is kept, whereas Minecraft's pack
        // stacking lets later packs override earlier ones.
        if (id != null) { resources.putIfAbsent(id, resource); }
    }

    @Override
    public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>();
        resources.forEach((id, resource) -> {
            if (id.getPath().startsWith(path + "/") && filter.test(id)) { found.put(id, resource); }
        });
        return found;
    }

    @Override
    public Optional<Resource> getResource(ResourceLocation id) { return Optional.ofNullable(resources.get(id)); }
}
