package com.rentedor.just_audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import api.manager.TaskRunnable;

import flutter.audio.ResultReplier;
import flutter.audio.StreamHandlerProxy;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/** One audio player: its method channel, its event stream and the ExoPlayer it drives. */
public final class b_2 implements MethodChannel.MethodCallHandler, Player.Listener {
    public static final String CHANNEL_PREFIX = "com.rentedor.just_audio.";

    public final Context a;
    public final Handler X = new Handler(Looper.getMainLooper());
    public ExoPlayer S;
    public long y;
    public final String id;
    public final MethodChannel channel;
    public final StreamHandlerProxy eventSink;
    public AudioPlayer.ProcessingState processingState = AudioPlayer.ProcessingState.idle;
    public MethodChannel.Result loadResult;
    public final Runnable positionLoop = new TaskRunnable(this, 1);

    public b_2(Context context, BinaryMessenger messenger, String id) {
        this.a = context;
        this.id = id;
        channel = new MethodChannel(messenger, CHANNEL_PREFIX + "methods." + id);
        channel.setMethodCallHandler(this);
        eventSink = new StreamHandlerProxy(messenger, CHANNEL_PREFIX + "events." + id);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "load": {
                Map<?, ?> source = call.argument("audioSource");
                Number initialPosition = call.argument("initialPosition");
                if (source == null || !(source.get("uri") instanceof String)) {
                    result.error("invalid_source", "An audio source with a uri is required", null);
                    return;
                }
                if (S == null) {
                    S = new ExoPlayer.Builder(a).setLooper(Looper.getMainLooper()).build();
                    S.addListener(this);
                }
                abortLoad();
                loadResult = result;
                processingState = AudioPlayer.ProcessingState.loading;
                S.setMediaItem(MediaItem.fromUri((String) source.get("uri")), initialPosition == null ? 0 : initialPosition.longValue() / 1000);
                S.prepare();
                d();
                return;
            }
            case "play":
            case "pause":
            case "seek":
            case "setVolume":
            case "setSpeed":
                if (S == null) {
                    result.error("not_loaded", "Nothing is loaded", null);
                    return;
                }
                control(call);
                new ResultReplier(result, 0).run();
                return;
            default:
                new ResultReplier(result, -1).run();
        }
    }

    private void control(MethodCall call) {
        switch (call.method) {
            case "play":
                S.play();
                break;
            case "pause":
                S.pause();
                break;
            case "seek": {
                Number position = call.argument("position");
                S.seekTo(position == null ? C.TIME_UNSET : position.longValue() / 1000);
                break;
            }
            case "setVolume": {
                Number volume = call.argument("volume");
                S.setVolume(volume.floatValue());
                break;
            }
            default: {
                Number speed = call.argument("speed");
                S.setPlaybackParameters(new PlaybackParameters(speed.floatValue()));
            }
        }
        d();
        startPositionLoop();
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                if (processingState != AudioPlayer.ProcessingState.loading) {
                    processingState = AudioPlayer.ProcessingState.buffering;
                }
                break;
            case Player.STATE_READY:
                processingState = AudioPlayer.ProcessingState.ready;
                if (loadResult != null) {
                    Map<String, Object> reply = new HashMap<>();
                    reply.put("duration", micros(S.getDuration()));
                    loadResult.success(reply);
                    loadResult = null;
                }
                break;
            case Player.STATE_ENDED:
                processingState = AudioPlayer.ProcessingState.completed;
                break;
            default:
                return;
        }
        d();
        startPositionLoop();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        processingState = AudioPlayer.ProcessingState.idle;
        if (loadResult != null) {
            loadResult.error(String.valueOf(error.errorCode), error.getMessage(), null);
            loadResult = null;
        } else {
            eventSink.error(String.valueOf(error.errorCode), error.getMessage(), null);
        }
        d();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        d();
        startPositionLoop();
    }

    public void startPositionLoop() {
        X.removeCallbacks(positionLoop);
        X.post(positionLoop);
    }

    /** Whether the position moved since the last event. */
    public boolean h0() {
        return S != null && S.getCurrentPosition() != y;
    }

    /** Sends the playback event: state, position and when it was read, buffered position, duration. */
    public void d() {
        y = S == null ? 0 : S.getCurrentPosition();
        Map<String, Object> event = new HashMap<>();
        event.put("processingState", processingState.ordinal());
        event.put("updatePosition", y * 1000);
        event.put("updateTime", SystemClock.elapsedRealtime());
        event.put("bufferedPosition", S == null ? 0L : S.getBufferedPosition() * 1000);
        event.put("duration", S == null ? null : micros(S.getDuration()));
        event.put("playing", S != null && S.getPlayWhenReady());
        eventSink.success(event);
    }

    private void abortLoad() {
        if (ProcessingStateSwitchMap.$SwitchMap$com$rentedor$just_audio$AudioPlayer$ProcessingState[processingState.ordinal()] == 2
                && loadResult != null) {
            loadResult.error("abort", "Loading interrupted", null);
            loadResult = null;
        }
    }

    public void dispose() {
        abortLoad();
        X.removeCallbacks(positionLoop);
        if (S != null) {
            S.release();
            S = null;
        }
        processingState = AudioPlayer.ProcessingState.idle;
        d();
        eventSink.endOfStream();
        channel.setMethodCallHandler(null);
    }

    private static Long micros(long millis) {
        return millis == C.TIME_UNSET ? null : millis * 1000;
    }
}
