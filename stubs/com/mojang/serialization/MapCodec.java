// Stand-in for DataFixerUpper, not the library.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

@FunctionalInterface
public interface MapCodec<A> {
    /**
     * Fixed to JsonOps and JsonObject, unlike the library's DynamicOps with MapLike.
     */
    DataResult<A> decode(JsonOps ops, JsonObject input);

    default Codec<A> codec() {
        return (ops, input) -> input instanceof JsonObject object
            ? decode(ops, object) : DataResult.error(() -> "Not a map: " + input);
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }
}
