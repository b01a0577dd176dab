/*
 * Loads the JSON files of one data folder on each data reload and turns them into typed values
 * with a codec. SimpleJsonResourceReloadListener finds and parses the files and hands apply a map
 * from id to JSON. apply decodes that map into a new sorted map and swaps it in. all and get read
 * whichever map was swapped in last, and both see an empty map before the first reload.
 */
package io.github.ralrovel.bentenmod.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.logging.Logger;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

/**
 * Server data listener that decodes every data/<namespace>/<folder>/<path>.json with a codec,
 * keyed <namespace>:<path>. An entry that fails to decode is logged and left out.
 */
public class CodecJsonReloadListener<T> extends SimpleJsonResourceReloadListener {
    private static final Logger LOGGER = Logger.getLogger(CodecJsonReloadListener.class.getName());

    private final String folder;
    private final Codec<T> codec;
    /**
     * Starts as an empty immutable map, and only apply reassigns it.
     */
    private Map<ResourceLocation, T> values = Map.of();

    public CodecJsonReloadListener(String folder, Codec<T> codec) {
        super(new Gson(), folder);
        this.folder = folder;
        this.codec = codec;
    }

    public String folder() {
        return folder;
    }

    /**
     * Read-only, sorted by id.
     */
    public Map<ResourceLocation, T> all() {
        return values;
    }

    public Optional<T> get(ResourceLocation id) {
        return Optional.ofNullable(values.get(id));
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> entries, ResourceManager manager,
            ProfilerFiller profiler) {
        // A TreeMap, so all() iterates in ResourceLocation order whatever order the files came in.
        Map<ResourceLocation, T> decoded = new TreeMap<>();
        entries.forEach((id, json) -> {
            DataResult<T> result = codec.parse(JsonOps.INSTANCE, json);
            Optional<T> value = result.result();
            if (value.isPresent()) {
                decoded.put(id, value.get());
            } else {
                // error() holds the codec's message. "no value" covers a result that carries
                // neither a value nor an error.
                String message = result.error().map(DataResult.PartialResult::message).orElse("no value");
                LOGGER.warning("Skipping " + folder + " entry " + id + ": " + message);
            }
        });
        // Replaced as a whole, so readers never see a half-loaded map.
        values = Collections.unmodifiableMap(decoded);
    }
}
