/*
 * Checks that CodecJsonReloadListener decodes JSON files found through a ResourceManager, keeps
 * the files that decode and reports the rest as warnings without dropping the good ones. The
 * reload helper serves in-memory files under the "test" namespace through a small ResourceManager.
 * It also collects records published to the logger named after the listener class, runs the
 * reload, and returns what it caught. Each test then compares the ids left in all() and get() with
 * the ids and problems named in the warnings.
 */
package io.github.ralrovel.bentenmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.ralrovel.bentenmod.alien.AlienDefinition;
import example.ExampleHost;
import io.github.ralrovel.bentenmod.armorset.ArmorSet;
import io.github.ralrovel.bentenmod.core.init.ItemInit;
import io.github.ralrovel.bentenmod.data.CodecJsonReloadListener;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.EquipmentSlot;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DataLoadTest {
    /**
     * Logger.getLogger returns the same instance for the same name, so a handler added here sees
     * records logged under the listener's class name.
     */
    private static final Logger LOG = Logger.getLogger(CodecJsonReloadListener.class.getName());

    @BeforeAll
    static void load() {
        ExampleHost.load();
    }

    @Test
    void badAliensAreReportedAndLeftOut() {
        // Shared tail for every alien file except no_power, so each bad file differs from "good"
        // in exactly one thing: width, power type or an extra ability.
        String body = "\"height\":2.0,\"power\":{\"type\":\"bentenmod:fireball\"}";
        CodecJsonReloadListener<AlienDefinition> aliens = new CodecJsonReloadListener<>("aliens", AlienDefinition.CODEC);
        // Four files, one valid: the other three are an unknown power type, an unknown ability
        // type and a width of 0 where "good" has 0.7.
        List<String> warnings = reload(aliens, Map.of(
                "good", "{\"width\":0.7," + body + "}",
                "no_power", "{\"width\":0.7,\"height\":2.0,\"power\":{\"type\":\"bentenmod:laser\"}}",
                "no_ability", "{\"width\":0.7," + body + ",\"abilities\":[{\"type\":\"bentenmod:teleport\"}]}",
                "thin", "{\"width\":0," + body + "}"));

        // Only test:good survives; a bad file is left out rather than failing the whole reload.
        assertEquals(Set.of(new ResourceLocation("test", "good")), aliens.all().keySet());
        assertEquals(0.7F, aliens.get(new ResourceLocation("test", "good")).orElseThrow().width());
        // Exactly three warnings, one per rejected file and none for "good"; the list is the
        // failure message so an unexpected count shows what was logged.
        assertEquals(3, warnings.size(), warnings.toString());
        assertLogged(warnings, "test:no_power", "Unknown power type bentenmod:laser");
        assertLogged(warnings, "test:no_ability", "Unknown ability type bentenmod:teleport");
        // For the zero-width file only the id is required, not the wording of the problem.
        assertTrue(warnings.stream().anyMatch(w -> w.contains("test:thin")), "test:thin not reported: " + warnings);
    }

    @Test
    void armourSetWithHandSlotIsRefused() {
        CodecJsonReloadListener<ArmorSet> sets = new CodecJsonReloadListener<>("armor_sets", ArmorSet.CODEC);
        String abilities = ",\"abilities\":[{\"type\":\"bentenmod:effect\",\"effect\":\"minecraft:strength\"}]}";
        // Both sets share the same abilities; "pickaxe" adds a mainhand piece next to the head
        // piece.
        List<String> warnings = reload(sets, Map.of(
                "helmet", "{\"pieces\":{\"head\":\"bentenmod:heatblast_helmet\"}" + abilities,
                "pickaxe", "{\"pieces\":{\"head\":\"bentenmod:heatblast_helmet\",\"mainhand\":\"minecraft:iron_pickaxe\"}" + abilities));

        assertEquals(Set.of(new ResourceLocation("test", "helmet")), sets.all().keySet());
        // The "head" key decodes to EquipmentSlot.HEAD and the item id to the registered helmet
        // instance.
        assertEquals(Map.of(EquipmentSlot.HEAD, ItemInit.HEATBLAST_HELMET.get()), sets.all().values().iterator().next().pieces());
        assertEquals(1, warnings.size(), warnings.toString());
        assertLogged(warnings, "test:pickaxe", "Not an armour slot: mainhand");
    }

    private static void assertLogged(List<String> warnings, String id, String problem) {
        // Id and problem must appear in the same warning, so one file's id next to another file's
        // problem does not pass.
        assertTrue(warnings.stream().anyMatch(w -> w.contains(id) && w.contains(problem)), id + " not reported: " + warnings);
    }

    /** Reloads the listener from data/test/<folder>/<name>.json files held in memory; returns the warnings. */
    private static List<String> reload(CodecJsonReloadListener<?> listener, Map<String, String> files) {
        // TreeMap gives the files a fixed sorted order; a file "good" in folder "aliens" becomes
        // test:aliens/good.json.
        Map<ResourceLocation, Resource> resources = new TreeMap<>();
        files.forEach((name, json) -> resources.put(new ResourceLocation("test", listener.folder() + "/" + name + ".json"),
                new Resource(() -> new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)))));
        ResourceManager manager = new ResourceManager() {
            @Override
            public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
                Map<ResourceLocation, Resource> found = new TreeMap<>(resources);
                // Works on a copy so the backing map is untouched; path "aliens" keeps
                // "aliens/good.json" but not "aliens_x/good.json", and the caller's filter must
                // also accept the id.
                found.keySet().removeIf(id -> !id.getPath().startsWith(path + "/") || !filter.test(id));
                return found;
            }

            @Override
            public Optional<Resource> getResource(ResourceLocation id) {
                return Optional.ofNullable(resources.get(id));
            }
        };
        List<String> warnings = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                // getMessage() is the raw text before any parameter substitution, so the ids the
                // assertions look for must be in that text itself.
                warnings.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        LOG.addHandler(handler);
        // Stops the warnings also going to the parent handlers, such as the console, while the
        // test runs.
        LOG.setUseParentHandlers(false);
        try {
            listener.reload(manager);
        } finally {
            LOG.removeHandler(handler);
            LOG.setUseParentHandlers(true);
        }
        return warnings;
    }
}
