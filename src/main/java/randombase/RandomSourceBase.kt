/*
 * Adapts a java.util.Random, supplied by subclasses, to the Kotlin Random API.
 */
package randombase

import kotlin.random.Random

abstract class RandomSourceBase : Random() {
    abstract fun javaRandom(): java.util.Random

    /**
     * Keeps the top bitCount bits of a 32-bit int, so 8 bits means ushr 24, giving 0..255. Zero is
     * handled separately because a shift of 32 wraps to 0 on the JVM and would return the whole
     * int.
     */
    override fun nextBits(bitCount: Int): Int =
        if (bitCount == 0) 0 else javaRandom().nextInt() ushr (32 - bitCount)
}
