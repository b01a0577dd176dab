/*
 * Exposes one shared CodecJsonReloadListener for alien definitions, built from the name "aliens"
 * and AlienDefinition.CODEC.
 */
package io.github.ralrovel.bentenmod.alien;

import io.github.ralrovel.bentenmod.data.CodecJsonReloadListener;

public final class Aliens {

    public static final CodecJsonReloadListener<AlienDefinition> DATA =
        new CodecJsonReloadListener<>("aliens", AlienDefinition.CODEC);

    private Aliens() {}
}
