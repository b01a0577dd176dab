// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager manager);
}
