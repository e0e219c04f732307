// Stand-in for flutter_webrtc's LocalTrack (WebRTC is not served): a local media track with an id.
package com.valsaza.webrtc;

public class LocalTrack {
    private final String trackId;

    public LocalTrack(String trackId) {
        this.trackId = trackId;
    }

    public String id() {
        return trackId;
    }
}
