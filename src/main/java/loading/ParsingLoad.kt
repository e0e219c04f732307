/*
 * A LoadTask that opens a data spec for one URI, counts the bytes read through StatsDataSource,
 * and stores the parser's output in result. Each instance takes a fresh id from
 * LoadInfo.ID_SOURCE.
 */
package loading

import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.StatsDataSource
import androidx.media3.exoplayer.upstream.ParsingLoadable
import source.LoadInfo

// Loads a URI through a data source and parses the bytes into `result`.
class ParsingLoad(reader: DataSource, uri: Uri, @JvmField val dataType: Int, private val parser: ParsingLoadable.Parser<*>) : LoadTask {
    @JvmField val request = DataSpec(uri)
    @JvmField val statsSource = StatsDataSource(reader)
    @JvmField val taskId = LoadInfo.ID_SOURCE.getAndIncrement()
    /**
     * Volatile because load writes it on the loader's thread while other threads read it.
     */
    @Volatile @JvmField var result: Any? = null

    override fun load() {
        // Every retry calls load again, so the byte count restarts with each attempt.
        statsSource.resetBytesRead()
        DataSourceInputStream(statsSource, request).use {
            it.open()
            // Prefers the URI the data source reports, such as one reached after a redirect, and
            // falls back to the requested URI. use closes the stream afterwards.
            result = parser.parse(statsSource.uri ?: request.uri, it)
        }
    }
}
