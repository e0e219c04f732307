/*
 * Interface extending c_2 that adds one accessor, which returns a kotlin Pair.
 */
package app.transcode;

import com.otaliastudios.transcoder.internal.pipeline.c_2;

import kotlin.Pair;

public interface PairProvider extends c_2 {
    Pair getPair();
}
