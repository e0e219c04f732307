package com.rentedor.just_audio;

/** The player's processing states, in the order Dart reads them. */
public final class AudioPlayer {
    private AudioPlayer() {}

    public enum ProcessingState {
        idle,
        loading,
        buffering,
        ready,
        completed
    }
}
