/*
 * Holds a zero constant and an initializer that the JVM runs once, when the object is first
 * initialized.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.meta

import apkmanager.stringen.v1.Hed77d8aa
import app.util.ValueUtils
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

@Suppress("BlockingMethodInNonBlockingContext")
object ClassInfo {
    /**
     * As a compile-time constant it is inlined at each use site, so reading it does not run the
     * init block.
     */
    const val ZERO = 0
    init {
        // Builds a stack trace element and resolves class names; the results are not kept.
        val e=Exception()
        val simpleName=ValueUtils::class.java.simpleName
        // Index 0 is the frame that created the exception, so its file name and line number are
        // reused.
        val element=e.stackTrace[0]
        val vs=StackTraceElement(
            Hed77d8aa._se_v1("").intern()+simpleName,Hed77d8aa._se_v1("").intern(),
            element.fileName,element.lineNumber
        )
        // runCatching turns any failure of the lookup into the fallback string.
        runCatching { BaseContinuationImpl::class.java.canonicalName }.getOrElse { Hed77d8aa._se_v1("").intern() }
        runCatching { ClassInfo::class.java.canonicalName }.getOrElse { Hed77d8aa._se_v1("").intern() }
    }
}
