// Stand-in for DataFixerUpper, not the library.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.StringJoiner;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Decodes JSON only: parse takes JsonOps and a JsonElement, and nothing encodes. DataFixerUpper's
 * Codec works over any DynamicOps and encodes as well.
 */
@FunctionalInterface
public interface Codec<A> {
    Codec<Boolean> BOOL = primitive("boolean", JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean);
    Codec<Integer> INT = primitive("number", JsonPrimitive::isNumber, p -> p.getAsNumber().intValue());
    Codec<Float> FLOAT = primitive("number", JsonPrimitive::isNumber, JsonPrimitive::getAsFloat);
    Codec<Double> DOUBLE = primitive("number", JsonPrimitive::isNumber, JsonPrimitive::getAsDouble);
    Codec<String> STRING = primitive("string", JsonPrimitive::isString, JsonPrimitive::getAsString);

    DataResult<A> parse(JsonOps ops, JsonElement input);

    static Codec<Integer> intRange(int min, int max) {
        return INT.comapFlatMap(range(min, max), v -> v);
    }

    static Codec<Float> floatRange(float min, float max) {
        return FLOAT.comapFlatMap(range(min, max), v -> v);
    }

    static <A> Codec<A> unit(Supplier<A> value) {
        return (ops, input) -> DataResult.success(value.get());
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return (ops, input) -> {
            if (!(input instanceof JsonObject object)) {
                return DataResult.error(() -> "Not a map: " + input);
            }
            Map<K, V> map = new LinkedHashMap<>();
            StringJoiner errors = new StringJoiner("; ");
            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                DataResult<K> key = keyCodec.parse(ops, new JsonPrimitive(e.getKey()));
                DataResult<V> value = valueCodec.parse(ops, e.getValue());
                key.error().ifPresent(p -> errors.add(p.message()));
                value.error().ifPresent(p -> errors.add(p.message()));
                key.result().ifPresent(k -> value.result().ifPresent(v -> map.put(k, v)));
            }
            return errors.length() == 0
                ? DataResult.success(Collections.unmodifiableMap(map)) : DataResult.error(errors::toString);
        };
    }

    default Codec<List<A>> listOf() {
        return (ops, input) -> {
            if (!(input instanceof JsonArray array)) {
                return DataResult.error(() -> "Not a list: " + input);
            }
            List<A> list = new ArrayList<>();
            StringJoiner errors = new StringJoiner("; ");
            for (JsonElement element : array) {
                DataResult<A> r = parse(ops, element);
                r.error().ifPresentOrElse(p -> errors.add(p.message()), () -> list.add(r.result().orElse(null)));
            }
            return errors.length() == 0
                ? DataResult.success(Collections.unmodifiableList(list)) : DataResult.error(errors::toString);
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return (ops, input) -> {
            JsonElement value = field(input, name);
            return value == null ? DataResult.error(() -> "No key " + name + " in " + input) : parse(ops, value);
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return (ops, input) -> {
            JsonElement value = field(input, name);
            return value == null ? DataResult.success(Optional.empty()) : parse(ops, value).map(Optional::of);
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return (ops, input) -> optionalFieldOf(name).decode(ops, input).map(o -> o.orElse(defaultValue));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return (ops, input) -> parse(ops, input).flatMap(a -> to.apply(a).<S>map(s -> s));
    }

    default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends Codec<? extends E>> codec) {
        MapCodec<A> key = fieldOf("type");
        return (ops, input) -> input instanceof JsonObject object
            ? key.decode(ops, object).flatMap(t -> codec.apply(t).parse(ops, input).<E>map(e -> e))
            : DataResult.error(() -> "Not a map: " + input);
    }

    private static <T> Codec<T> primitive(String kind, Predicate<JsonPrimitive> test, Function<JsonPrimitive, T> get) {
        return (ops, input) -> input instanceof JsonPrimitive p && test.test(p)
            ? DataResult.success(get.apply(p)) : DataResult.error(() -> "Not a " + kind + ": " + input);
    }

    private static <N extends Number & Comparable<N>> Function<N, DataResult<N>> range(N min, N max) {
        return v -> v.compareTo(min) >= 0 && v.compareTo(max) <= 0 ? DataResult.success(v)
            : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]");
    }

    private static JsonElement field(JsonObject input, String name) {
        JsonElement value = input.get(name);
        return value == null || value.isJsonNull() ? null : value;
    }
}
