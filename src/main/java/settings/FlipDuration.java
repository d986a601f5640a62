package settings;

import kotlin.random.Random;

/** A random source handing on to Kotlin's default one. */
public class FlipDuration extends Random {
    @Override
    public int nextBits(int bitCount) {
        return Random.Default.nextBits(bitCount);
    }
}
