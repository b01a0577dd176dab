// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.core;

import java.util.function.Supplier;

public interface Holder<T> {
    class Reference<T> implements Holder<T> {
        private final Supplier<T> value;

        public Reference(Supplier<T> value) { this.value = value; }

        /**
         * Calls the supplier each time, unlike Minecraft's bound reference.
         */
        public T value() { return value.get(); }
    }
}
