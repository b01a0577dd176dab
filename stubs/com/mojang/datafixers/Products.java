// Stand-in for DataFixerUpper, not the library.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function8;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.StringJoiner;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface Products {
    abstract class P<O> {
        private final List<MapCodec<?>> fields;

        P(List<MapCodec<?>> fields) {
            this.fields = fields;
        }

        <R> RecordCodecBuilder<O, R> build(Function<Object[], R> constructor) {
            return RecordCodecBuilder.of(null, (ops, input) -> {
                Object[] values = new Object[fields.size()];
                StringJoiner errors = new StringJoiner("; ");
                for (int i = 0; i < values.length; i++) {
                    DataResult<?> r = fields.get(i).decode(ops, input);
                    int at = i;
                    r.error().ifPresentOrElse(p -> errors.add(p.message()), () -> values[at] = r.result().orElse(null));
                }
                return errors.length() == 0 ? DataResult.success(constructor.apply(values)) : DataResult.error(errors::toString);
            });
        }
    }

    @SuppressWarnings("unchecked")
    final class P1<O, T1> extends P<O> {
        public P1(List<MapCodec<?>> fields) {
            super(fields);
        }

        /**
         * Here instance is ignored; DataFixerUpper's apply combines the fields through it.
         */
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function<T1, R> function) {
            return build(a -> function.apply((T1) a[0]));
        }
    }

    @SuppressWarnings("unchecked")
    final class P2<O, T1, T2> extends P<O> {
        public P2(List<MapCodec<?>> fields) {
            super(fields);
        }

        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<T1, T2, R> function) {
            return build(a -> function.apply((T1) a[0], (T2) a[1]));
        }
    }

    @SuppressWarnings("unchecked")
    final class P3<O, T1, T2, T3> extends P<O> {
        public P3(List<MapCodec<?>> fields) {
            super(fields);
        }

        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function3<T1, T2, T3, R> function) {
            return build(a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2]));
        }
    }

    @SuppressWarnings("unchecked")
    final class P8<O, T1, T2, T3, T4, T5, T6, T7, T8> extends P<O> {
        public P8(List<MapCodec<?>> fields) {
            super(fields);
        }

        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> instance, Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> function) {
            return build(a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7]));
        }
    }
}
