/*
 * Random subclass whose shared instance is seeded once from the clock at class load.
 */
package app.upload;

import java.util.Random;

public final class SeededRandom extends Random {
    public static final SeededRandom shared = new SeededRandom(System.currentTimeMillis());

    public SeededRandom(long seed) {
        super(seed);
    }

}
