/*
 * Resolves the method by reflection once, when the companion is initialised, and keeps the result
 * in a static field; the search covers public methods, inherited ones included.
 */
package prilenex

import apkmanager.stringen.v1.StringDecoder
import java.lang.reflect.Method

abstract class ThrowableMethodLookup {

    companion object {
        // Public method of Throwable with the looked-up name taking a single Throwable, or null
        @JvmField
        val singleThrowableParamMethod: Method? = run {
            var result: Method? = null
            val methods = Throwable::class.java.methods
            for (method in methods) {
                // The parameter must be exactly Throwable, not a subclass; the first match in
                // getMethods order wins.
                if (method.name == StringDecoder._se_v1("").intern() &&
                    method.parameterTypes.size == 1 &&
                    method.parameterTypes.firstOrNull() == Throwable::class.java
                ) {
                    result = method
                    break
                }
            }
            for (method in methods) {
                if (method.name == StringDecoder._se_v1("").intern()) {
                    break
                }
            }

            result
        }

    }
}
