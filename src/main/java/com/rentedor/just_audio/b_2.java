/*
 * Drives one ExoPlayer behind a per-id method channel and event stream. The player is built on the
 * first load and delivers its callbacks on the main looper. A load keeps its reply pending until
 * the player reaches READY or fails, while control calls reply at once. Each state change sends a
 * fresh playback event map on the event stream. Positions cross the channel in microseconds and
 * ExoPlayer uses milliseconds, so incoming values are divided by 1000 and outgoing ones
 * multiplied.
 */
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

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ExoPlayer player;
    /**
     * Position in milliseconds at the last broadcast; positionChanged compares against it.
     */
    public long lastPosition;
    public final String id;
    public final MethodChannel channel;
    public final StreamHandlerProxy eventSink;
    /**
     * Sent to Dart as its ordinal, so the enum's order must not change.
     */
    public AudioPlayer.ProcessingState processingState = AudioPlayer.ProcessingState.idle;
    /**
     * Reply of the load still waiting for READY or an error; null when none is pending.
     */
    public MethodChannel.Result loadResult;
    public final Runnable positionLoop = new TaskRunnable(this, 1);

    public b_2(Context context, BinaryMessenger messenger, String id) {
        this.context = context;
        this.id = id;
        // For id "p1" the channels are "com.rentedor.just_audio.methods.p1" and
        // "com.rentedor.just_audio.events.p1".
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
                // A missing source or a non-string uri fails the call before the player is created
                // or touched.
                if (source == null || !(source.get("uri") instanceof String)) {
                    result.error("invalid_source", "An audio source with a uri is required", null);
                    return;
                }
                if (player == null) {
                    player = new ExoPlayer.Builder(context).setLooper(Looper.getMainLooper()).build();
                    player.addListener(this);
                }
                // Answers any earlier pending load before its reply is overwritten.
                abortLoad();
                loadResult = result;
                processingState = AudioPlayer.ProcessingState.loading;
                // initialPosition is in microseconds: 2,500,000 starts playback at 2,500 ms, and
                // null starts at 0.
                player.setMediaItem(MediaItem.fromUri((String) source.get("uri")), initialPosition == null ? 0 : initialPosition.longValue() / 1000);
                player.prepare();
                broadcastPlaybackEvent();
                return;
            }
            case "play":
            case "pause":
            case "seek":
            case "setVolume":
            case "setSpeed":
                // These calls need a player from an earlier load; otherwise they fail with
                // not_loaded.
                if (player == null) {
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
                player.play();
                break;
            case "pause":
                player.pause();
                break;
            case "seek": {
                Number position = call.argument("position");
                // A null position seeks to C.TIME_UNSET; otherwise microseconds become
                // milliseconds.
                player.seekTo(position == null ? C.TIME_UNSET : position.longValue() / 1000);
                break;
            }
            case "setVolume": {
                Number volume = call.argument("volume");
                player.setVolume(volume.floatValue());
                break;
            }
            // Only setSpeed reaches this branch, because onMethodCall routes just five names here.
            default: {
                Number speed = call.argument("speed");
                player.setPlaybackParameters(new PlaybackParameters(speed.floatValue()));
            }
        }
        broadcastPlaybackEvent();
        startPositionLoop();
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                // Buffering during a load keeps the state at loading, so Dart sees loading until
                // READY.
                if (processingState != AudioPlayer.ProcessingState.loading) {
                    processingState = AudioPlayer.ProcessingState.buffering;
                }
                break;
            case Player.STATE_READY:
                processingState = AudioPlayer.ProcessingState.ready;
                // Only the first READY after a load answers it, with the duration in microseconds
                // or null when unknown; clearing the reply keeps later READY states from answering
                // again.
                if (loadResult != null) {
                    Map<String, Object> reply = new HashMap<>();
                    reply.put("duration", micros(player.getDuration()));
                    loadResult.success(reply);
                    loadResult = null;
                }
                break;
            case Player.STATE_ENDED:
                processingState = AudioPlayer.ProcessingState.completed;
                break;
            default:
                // Other states, such as IDLE, change nothing and send no event.
                return;
        }
        broadcastPlaybackEvent();
        startPositionLoop();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        processingState = AudioPlayer.ProcessingState.idle;
        // An error goes to the pending load if there is one, otherwise to the event stream; the
        // state falls back to idle either way.
        if (loadResult != null) {
            loadResult.error(String.valueOf(error.errorCode), error.getMessage(), null);
            loadResult = null;
        } else {
            eventSink.error(String.valueOf(error.errorCode), error.getMessage(), null);
        }
        broadcastPlaybackEvent();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        broadcastPlaybackEvent();
        startPositionLoop();
    }

    public void startPositionLoop() {
        // Removing first keeps at most one copy of the loop queued on the handler.
        handler.removeCallbacks(positionLoop);
        handler.post(positionLoop);
    }

    /** Whether the position moved since the last event. */
    public boolean positionChanged() {
        return player != null && player.getCurrentPosition() != lastPosition;
    }

    /** Sends the playback event: state, position and when it was read, buffered position, duration. */
    public void broadcastPlaybackEvent() {
        // Stored here so positionChanged measures movement since this event.
        lastPosition = player == null ? 0 : player.getCurrentPosition();
        Map<String, Object> event = new HashMap<>();
        event.put("processingState", processingState.ordinal());
        // Milliseconds to microseconds: 1,500 ms is sent as 1,500,000.
        event.put("updatePosition", lastPosition * 1000);
        // Marks when the position was read, in milliseconds of elapsed realtime since boot.
        event.put("updateTime", SystemClock.elapsedRealtime());
        event.put("bufferedPosition", player == null ? 0L : player.getBufferedPosition() * 1000);
        event.put("duration", player == null ? null : micros(player.getDuration()));
        event.put("playing", player != null && player.getPlayWhenReady());
        eventSink.success(event);
    }

    /**
     * Answers a pending load with an abort error and clears it, but only when the switch map gives
     * 2 for the current processing state.
     */
    private void abortLoad() {
        if (ProcessingStateSwitchMap.$SwitchMap$com$rentedor$just_audio$AudioPlayer$ProcessingState[processingState.ordinal()] == 2
                && loadResult != null) {
            loadResult.error("abort", "Loading interrupted", null);
            loadResult = null;
        }
    }

    /**
     * The load is aborted and the loop stopped before the player is released. The final event is
     * then sent with no player, so it reports idle with position 0 and a null duration, before the
     * stream ends and the handler is detached.
     */
    public void dispose() {
        abortLoad();
        handler.removeCallbacks(positionLoop);
        if (player != null) {
            player.release();
            player = null;
        }
        processingState = AudioPlayer.ProcessingState.idle;
        broadcastPlaybackEvent();
        eventSink.endOfStream();
        channel.setMethodCallHandler(null);
    }

    /**
     * C.TIME_UNSET means unknown and becomes null; 3,000 ms becomes 3,000,000.
     */
    private static Long micros(long millis) {
        return millis == C.TIME_UNSET ? null : millis * 1000;
    }
}
