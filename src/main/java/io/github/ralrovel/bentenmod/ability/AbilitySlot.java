/*
 * Locates one ability by its source and list position, and derives from them a UUID that is the
 * same on every call.
 */
package io.github.ralrovel.bentenmod.ability;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public record AbilitySlot(ResourceLocation source, int index) {
    public UUID uuid() {
        // Name-based UUID of "source#index"; for example, source bentenmod:x with index 2 hashes
        // the text "bentenmod:x#2".
        return UUID.nameUUIDFromBytes((source + "#" + index).getBytes(StandardCharsets.UTF_8));
    }
}
