/*
 * Packs several two-argument fold steps into one function value, with a choosing the step, and
 * returns the next accumulator for each call. Mode 0 adds an AudioOutput through
 * AudioSwitchManager.addOnce, and modes 2 and 3 add an element to a CoroutineContext. Modes 4, 5
 * and 8 count, pick or join thread or context elements. Any unmatched mode merges the element into
 * the context and moves the ContinuationInterceptor to the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsaza.webrtc.audio

import apkmanager.stringen.v1.Hed77d8aa
import audio.output.AudioOutput
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * a is fixed at construction and checked on every call, so a single instance always applies the
 * same step.
 */
class b_2(@JvmField val a: Int) : (Any?, Any?) -> Any? {

    override fun invoke(acc: Any?, element: Any?): Any? {
        when (a) {
            0 -> {

                @Suppress("UNCHECKED_CAST")
                return AudioSwitchManager.addOnce(
                    acc as List<AudioOutput?>,
                    element as AudioOutput
                )
            }

            1 -> {
                return acc as Boolean
            }

            2 -> {
                return (acc as CoroutineContext).plus(element as CoroutineContext.Element)
            }

            3 -> {
                return (acc as CoroutineContext).plus(element as CoroutineContext.Element)
            }

            // Counts thread context elements; a count of zero yields the element itself
            4 -> {
                // Elements that are not ThreadContextElement leave acc unchanged. An acc of 0 is
                // replaced by the element itself, and any other Int n becomes n + 1.
                var result = acc
                if (element is ThreadContextElement<*>) {
                    var count = acc as? Int
                    if (count == null) {
                        count = 1
                    }
                    result = if (count == 0) element else count + 1
                }
                return result
            }

            // Keeps the first thread context element found
            5 -> {
                val found = acc as ThreadContextElement<*>?

                return if (found == null) element as? ThreadContextElement<*> else found
            }

            6 -> {
                return acc
            }

            7 -> {
                return (acc as Int).plus(1)
            }

            8 -> {

                // The first element is written on its own, and each later one is joined after a
                // separator string.
                val text = acc as String
                val part = element as CoroutineContext.Element
                return if (text.length == 0) part.toString() else (text + Hed77d8aa._se_v1(
                    ""
                )
                    .intern()).toString() + part
            }
        }


        // The element's key is removed from acc first, so adding an existing key replaces the old
        // element instead of duplicating it.
        val context = acc as CoroutineContext

        val part = element as CoroutineContext.Element
        val removed = context.minusKey(part.key)
        if (removed === EmptyCoroutineContext) {
            return part
        } else {
            // The interceptor is always kept as the last element
            val interceptor = removed[ContinuationInterceptor]
            if (interceptor == null) {
                return CombinedContext(removed, part)
            } else {
                val left = removed.minusKey(ContinuationInterceptor)
                return if (left === EmptyCoroutineContext) CombinedContext(
                    part,
                    interceptor
                ) else CombinedContext(
                    CombinedContext(left, part),
                    interceptor
                )
            }
        }
    }
}
