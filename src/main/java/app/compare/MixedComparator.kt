/*
 * Compares values in one of two modes chosen by the constructor: audio outputs by where their
 * class first appears in a list, or rationals by how close they are to a target ratio. The
 * constructor fixes the mode and the target, and compare casts both arguments to the type that
 * mode expects.
 */
package app.compare

import android.util.Rational
import audio.output.AudioOutput
import java.util.Comparator

class MixedComparator : Comparator<Any?> {

    @JvmField
    val mode: Int
    @JvmField
    val target: Any

    constructor(targetRatio: Rational) {
        mode = 1
        target = targetRatio
    }

    constructor(classOrder: List<Any?>) {
        mode = 0
        target = classOrder
    }

    override fun compare(o: Any?, o1: Any?): Int {
        return when (mode) {
            // Devices are ordered by the first position of their class in the list
            0 -> {
                val device = o as AudioOutput?
                val device1 = o1 as AudioOutput?
                if (device == null && device1 == null) 0
                else if (device == null) -1
                else if (device1 == null) 1
                else {
                    val c = device.javaClass
                    val c1 = device1.javaClass
                    // Outputs of the same class compare as equal. Otherwise, whichever class
                    // appears first in the list sorts first. When neither class is in the list,
                    // found is null and the result is 1.
                    if (c == c1) 0 else {
                        val targetList = target as List<*>
                        val found = targetList.firstOrNull { it == c || it == c1 }
                        if (found == c) -1 else 1
                    }
                }
            }

            // Ratios closest to the target ratio come first
            else -> {
                // Each ratio is scored as the smaller of it and the target divided by the larger,
                // giving a value in (0, 1]. The arguments are compared in reversed order, so a
                // higher score sorts first. Example with target 16/9 ≈ 1.778: 4/3 scores 0.75 and
                // 16/10 scores 0.9, so 16/10 sorts first.
                val rational = o as Rational
                val rational1 = o1 as Rational
                val targetRatio = target as Rational
                (rational1.toFloat().let { if (it > targetRatio.toFloat()) targetRatio.toFloat() / it else it / targetRatio.toFloat() }
                    .compareTo(
                        rational.toFloat()
                            .let { if (it > targetRatio.toFloat()) targetRatio.toFloat() / it else it / targetRatio.toFloat() }))
            }

        }
    }
}
