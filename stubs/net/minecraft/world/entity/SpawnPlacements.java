// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Set<EntityType<?>> REGISTERED = new HashSet<>();

    /**
     * Keeps only the type for the duplicate check; Minecraft also stores the placement, heightmap
     * and predicate.
     */
    public static <T extends Mob> void register(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        if (!REGISTERED.add(type)) {
            throw new IllegalStateException("Duplicate spawn placement for " + type);
        }
    }

    public enum Type { ON_GROUND }

    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }
}
