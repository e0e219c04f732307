// Stand-in for flutter_webrtc's LocalAudioTrack (WebRTC is not served): keeps the sinks fed with recorded audio.
package com.valsaza.webrtc.audio;

import com.valsaza.webrtc.LocalTrack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalAudioTrack extends LocalTrack {
    public final List<Object> sinks = new CopyOnWriteArrayList<>();

    public LocalAudioTrack(String trackId) {
        super(trackId);
    }

    public void addSink(Object sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void removeSink(Object sink) {
        sinks.remove(sink);
    }
}
