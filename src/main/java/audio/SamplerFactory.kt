/*
 * Loads, possibly throwing IOException, and can cancel a load.
 */
package audio

import java.io.IOException

interface SamplerFactory {
    fun cancelLoad()

    @Throws(IOException::class)
    fun load()
}
