// Stand-in for the record plugin's Bluetooth SCO receiver (com.llfbandit:record, not served).
package com.llfbandit.record.record.bluetooth;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.LinkedHashSet;

public class BluetoothReceiver {
    /** Audio manager that starts and stops Bluetooth SCO. */
    public final AudioManager c;
    /** Connected input devices. */
    public final LinkedHashSet<AudioDeviceInfo> e = new LinkedHashSet<>();

    public BluetoothReceiver(Context context) {
        this.c = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
