/*
 * Static helpers that wrap Android platform calls for camera encoder profiles, location requests
 * and updates, notification actions and audio recording builders. No method keeps state, so they
 * can be called in any order. getEncoderProfiles returns the EncoderProfiles type that
 * buildCamcorderProfiles takes, so its result can be converted directly. buildLocationRequest
 * turns a LocationOptions value into a LocationRequest of the kind requestLocationUpdates forwards
 * to the LocationManager.
 */
package app.device2;

import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.media.AudioRecord;
import android.media.CamcorderProfile;
import android.media.EncoderProfiles;

import androidx.camera.core.impl.h_2;
import androidx.camera.core.impl.i_2;
import androidx.camera.core.impl.j_2;

import android.location.LocationListener;

import io.flutter.plugins.localauth.b_2;

import location.LocationOptions;

import java.util.ArrayList;
import java.util.List;

public abstract class DeviceApiHelper {

    /**
     * Copies the default duration and recommended file format, then copies every audio and video
     * profile in list order into h_2 and j_2 objects and hands them to i_2.e. An empty profile
     * list yields an empty list.
     */
    public static i_2 buildCamcorderProfiles(android.media.EncoderProfiles profiles) {
        int durationSec = profiles.getDefaultDurationSeconds();
        int fileFormat = profiles.getRecommendedFileFormat();

        List<EncoderProfiles.AudioProfile> nativeAudio = profiles.getAudioProfiles();
        List<h_2> audio = new ArrayList<>();
        for (EncoderProfiles.AudioProfile audioProfile : nativeAudio) {
            audio.add(new h_2(
                    audioProfile.getCodec(),
                    audioProfile.getMediaType(),
                    audioProfile.getBitrate(),
                    audioProfile.getSampleRate(),
                    audioProfile.getChannels(),
                    audioProfile.getProfile()
            ));
        }

        List<android.media.EncoderProfiles.VideoProfile> nativeVideo = profiles.getVideoProfiles();
        List<j_2> video = new ArrayList<>();
        for (android.media.EncoderProfiles.VideoProfile videoProfile : nativeVideo) {
            video.add(new j_2(
                    videoProfile.getCodec(),
                    videoProfile.getMediaType(),
                    videoProfile.getBitrate(),
                    videoProfile.getFrameRate(),
                    videoProfile.getWidth(),
                    videoProfile.getHeight(),
                    videoProfile.getProfile(),
                    8,
                    0,
                    0
            ));
        }

        return i_2.e(durationSec, fileFormat, audio, video);
    }

    /**
     * The parameter order here is profile id, then camera id, while CamcorderProfile.getAll takes
     * the camera id first.
     */
    public static EncoderProfiles getEncoderProfiles(int profileId, String cameraId) {
        return CamcorderProfile.getAll(cameraId, profileId);
    }

    public static LocationRequest buildLocationRequest(LocationOptions result) {
        LocationRequest.Builder builder = new LocationRequest.Builder(result.intervalMillis)
                .setQuality(result.quality);

        // A minimum interval of -1 means unset and falls back to intervalMillis. For example,
        // interval 5000 with minimum -1 gives 5000, and interval 5000 with minimum 1000 gives
        // 1000.
        long interval = result.minUpdateIntervalMillis;
        if (interval != (long) -1) {
            builder.setMinUpdateIntervalMillis(interval);
        } else {
            builder.setMinUpdateIntervalMillis(result.intervalMillis);
        }

        // The maximum duration and update count keep the request from ending on time or count. A
        // zero maximum delay asks for each fix without batching.
        builder.setDurationMillis(Long.MAX_VALUE);
        builder.setMaxUpdates(Integer.MAX_VALUE);
        builder.setMinUpdateDistanceMeters(result.minUpdateDistanceMeters);
        builder.setMaxUpdateDelayMillis(0L);

        return builder.build();
    }

    public static boolean isMockLocation(Location location) {
        return location.isMock();
    }

    public static void requestLocationUpdates(
            LocationManager service,
            String provider,
            LocationRequest request,
            b_2 executor,
            LocationListener listener
    ) {
        // The b_2 is passed where the platform expects an Executor, and the listener's callbacks
        // are run on it.
        service.requestLocationUpdates(provider, request, executor, listener);
    }

    public static void disableAuthenticationRequired(Notification.Action.Builder actionBuilder) {
        // With false, tapping the action does not first require the user to unlock the device.
        actionBuilder.setAuthenticationRequired(false);
    }

    public static void setBuilderContext(AudioRecord.Builder builder, Context context) {
        // The builder is given the context to attribute the recording to.
        builder.setContext(context);
    }


}
