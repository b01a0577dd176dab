/*
 * Immutable record of one player's Omnitrix state: the current alien, its expiry, whether the
 * watch is equipped, the unlocked aliens, a width and height, a timeout flag and a recharge time.
 * The shorter constructors fill each omitted field with a default and pass everything to the
 * canonical constructor, whose compact body copies the unlocked list.
 */
package io.github.ralrovel.bentenmod.omnitrix;

import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public record OmnitrixSnapshot(
        UUID playerId,
        ResourceLocation currentAlien,
        long expiresAt,
        boolean equipped,
        List<ResourceLocation> unlockedAlienIds,
        float width,
        float height,
        boolean timeoutDisabled,
        long rechargeUntil
) {
    /**
     * Every shorter constructor fills what it omits with false for the booleans, 0.0F for width
     * and height, and 0L for rechargeUntil.
     */
    public OmnitrixSnapshot(UUID playerId, ResourceLocation currentAlien, long expiresAt, List<ResourceLocation> unlockedAlienIds) {
        this(playerId, currentAlien, expiresAt, false, unlockedAlienIds, 0.0F, 0.0F, false, 0L);
    }

    public OmnitrixSnapshot(UUID playerId, ResourceLocation currentAlien, long expiresAt, boolean equipped, List<ResourceLocation> unlockedAlienIds) {
        this(playerId, currentAlien, expiresAt, equipped, unlockedAlienIds, 0.0F, 0.0F, false, 0L);
    }

    public OmnitrixSnapshot(UUID playerId, ResourceLocation currentAlien, long expiresAt, List<ResourceLocation> unlockedAlienIds, float width, float height) {
        this(playerId, currentAlien, expiresAt, false, unlockedAlienIds, width, height, false, 0L);
    }

    public OmnitrixSnapshot(UUID playerId, ResourceLocation currentAlien, long expiresAt, boolean equipped, List<ResourceLocation> unlockedAlienIds, float width, float height) {
        this(playerId, currentAlien, expiresAt, equipped, unlockedAlienIds, width, height, false, 0L);
    }

    public OmnitrixSnapshot(UUID playerId, ResourceLocation currentAlien, long expiresAt, boolean equipped, List<ResourceLocation> unlockedAlienIds, float width, float height, boolean timeoutDisabled) {
        this(playerId, currentAlien, expiresAt, equipped, unlockedAlienIds, width, height, timeoutDisabled, 0L);
    }

    /**
     * List.copyOf returns an unmodifiable list, so later changes to the caller's list do not reach
     * the snapshot; it throws on a null list or a null element.
     */
    public OmnitrixSnapshot {
        unlockedAlienIds = List.copyOf(unlockedAlienIds);
    }
}
