/*
 * Gives a non-null default value for a request, which may be null.
 */
package ff

import fh.Request

interface Provider {
    fun provideDefault(request: Request?): Any
}
