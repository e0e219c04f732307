/*
 * Builds a lookup from each ProcessingState ordinal to a small case number: 1 for idle, 2 for
 * loading, and 0 for every other state.
 */
package com.rentedor.just_audio;

public abstract class ProcessingStateSwitchMap {
    // Maps ProcessingState ordinals to switch case numbers
    public static final int[] $SwitchMap$com$rentedor$just_audio$AudioPlayer$ProcessingState = new int[AudioPlayer.ProcessingState.values().length];

    static {
        // Each assignment sits in its own try, so a constant missing at run time leaves only its
        // slot at 0 instead of failing class loading.
        try {
            $SwitchMap$com$rentedor$just_audio$AudioPlayer$ProcessingState[AudioPlayer.ProcessingState.idle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$rentedor$just_audio$AudioPlayer$ProcessingState[AudioPlayer.ProcessingState.loading.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
