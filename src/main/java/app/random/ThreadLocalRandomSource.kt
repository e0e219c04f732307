/*
 * Supplies random values from the calling thread's ThreadLocalRandom, looking it up again on each
 * call instead of holding an instance, so each thread draws from its own generator and nothing is
 * shared between threads.
 */
package app.random

import randombase.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSourceBase() {


    override fun javaRandom(): Random {
        return ThreadLocalRandom.current()
    }
    /**
     * Bounds follow ThreadLocalRandom: max must be positive and minInclusive must be below
     * maxExclusive, otherwise IllegalArgumentException is thrown.
     */
    override fun nextDouble(max: Double): Double {
        return ThreadLocalRandom.current().nextDouble(max)
    }
    override fun nextInt(minInclusive: Int, maxExclusive: Int): Int {
        return ThreadLocalRandom.current().nextInt(minInclusive, maxExclusive)
    }
    override fun nextLong(max: Long): Long {
        return ThreadLocalRandom.current().nextLong(max)
    }
    override fun nextLong(minInclusive: Long, maxExclusive: Long): Long {
        return ThreadLocalRandom.current().nextLong(minInclusive, maxExclusive)
    }

}
