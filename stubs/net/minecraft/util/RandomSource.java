// Stand-in for Minecraft 1.20.1, not the library.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() { return create(new Random().nextLong()); }

    /**
     * Wraps java.util.Random and lacks the setSeed, fork and nextGaussian methods of the game's
     * RandomSource.
     */
    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public int nextInt(int bound) { return random.nextInt(bound); }

            @Override
            public long nextLong() { return random.nextLong(); }

            @Override
            public float nextFloat() { return random.nextFloat(); }

            @Override
            public double nextDouble() { return random.nextDouble(); }

            @Override
            public boolean nextBoolean() { return random.nextBoolean(); }
        };
    }

    int nextInt(int bound);

    long nextLong();

    float nextFloat();

    double nextDouble();

    boolean nextBoolean();
}
