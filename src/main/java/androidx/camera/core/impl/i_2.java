/*
 * Bundles a recommended duration and file format with lists of audio and video profiles, built
 * only through the static factory e.
 */
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.List;

public final class i_2 {
    public final int defaultDurationSeconds;
    public final int recommendedFileFormat;
    public final List<h_2> audioProfiles;
    public final List<j_2> videoProfiles;

    private i_2(int durationSec, int fileFormat, List<h_2> audio, List<j_2> video) {
        this.defaultDurationSeconds = durationSec;
        this.recommendedFileFormat = fileFormat;
        // unmodifiableList wraps rather than copies, so callers can't modify through it, but later
        // changes to the passed list still show; a null list throws.
        this.audioProfiles = Collections.unmodifiableList(audio);
        this.videoProfiles = Collections.unmodifiableList(video);
    }

    public static i_2 e(int durationSec, int fileFormat, List<h_2> audio, List<j_2> video) {
        return new i_2(durationSec, fileFormat, audio, video);
    }
}
