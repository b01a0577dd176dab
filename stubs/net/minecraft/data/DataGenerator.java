// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) { this.packOutput = new PackOutput(outputFolder); }
    public PackOutput getPackOutput() { return packOutput; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) { providers.add(provider); }
        return provider;
    }

    public List<DataProvider> run() {
        // Runs each provider without a hash cache, unlike Minecraft, which records the hashes of
        // written files.
        for (DataProvider provider : providers) { provider.run(CachedOutput.NO_CACHE).join(); }
        return providers;
    }
}
