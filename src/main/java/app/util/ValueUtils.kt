/*
 * Turns a Throwable into a three-item list of code, message and details, taking
 * WakelockPlusFlutterError's own fields or else the simple class name, toString and a text joining
 * cause and stack trace. It also compares values structurally, recursing through arrays, lists and
 * maps.
 */
package app.util

import android.util.Log

import apkmanager.stringen.v1.Hed77d8aa

import unnamed.WakelockPlusFlutterError

/**
 * 예외를 코드, 메시지, 상세 정보 세 항목의 리스트로 변환한다.
 **/
fun describeThrowable(error: Throwable): List<Any?> = when (error) {
    is WakelockPlusFlutterError -> listOf(error.code, error.message, error.details)
    else -> listOf(
        error::class.java.simpleName,
        error.toString(),
        Hed77d8aa._se_v1("").intern() + error.cause + Hed77d8aa._se_v1("").intern() + Log.getStackTraceString(error),
    )
}

/**
 * 단순 객체와 컬렉션을 깊게 비교해 리스트, 맵, 바이트 배열의 의미적 equality를 판단한다.
 **/
fun deepEquals(a: Any?, b: Any?): Boolean = when {
    // Primitive arrays are compared by content only when both sides have the same array type. A
    // ByteArray against an IntArray falls through to ==.
    a is ByteArray && b is ByteArray -> a.contentEquals(b)
    a is IntArray && b is IntArray -> a.contentEquals(b)
    a is LongArray && b is LongArray -> a.contentEquals(b)
    a is DoubleArray && b is DoubleArray -> a.contentEquals(b)
    a is Array<*> && b is Array<*> -> a.size == b.size && a.indices.all { deepEquals(a[it], b[it]) }
    a is List<*> && b is List<*> -> a.size == b.size && a.indices.all { deepEquals(a[it], b[it]) }
    // Equal sizes plus every key of a being found in b means the key sets match. containsKey tells
    // a missing key apart from a key mapped to null.
    a is Map<*, *> && b is Map<*, *> -> a.size == b.size && a.all {
        b.containsKey(it.key) && deepEquals(it.value, b[it.key])
    }
    else -> a == b
}

object ValueUtils
