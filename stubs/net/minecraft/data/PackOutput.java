// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.data;

import java.nio.file.Path;

public class PackOutput {
    public PackOutput(Path outputFolder) {}
}
