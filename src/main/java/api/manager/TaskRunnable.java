/*
 * Runs one of three actions chosen by kind, each on target, which must be the type that kind
 * expects or the cast throws. Kind 0 reports SIGN_IN_REQUIRED to a SignInClient's callbacks, kind
 * 1 polls a b_2 player, and any other kind calls refresh(0) on a RefreshTarget.
 */
package api.manager;

import android.os.Handler;

import androidx.media3.exoplayer.ExoPlayer;

import app.refresh.RefreshTarget;

import com.google.android.gms.common.ConnectionResult;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        boolean playing;
        switch (kind) {
            case 0:
                SignInClient signInClient = (SignInClient) target;
                signInClient.callbacks.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
                break;
            case 1:
                com.rentedor.just_audio.b_2 ap = (com.rentedor.just_audio.b_2) target;
                Handler handler = ap.handler;
                ExoPlayer oPlayer = ap.player;
                if (oPlayer != null) {
                    // Broadcasts only when the position has moved since lastPosition. Polling
                    // repeats every 200 ms while buffering (2), and every 500 ms or 1000 ms while
                    // ready (3), depending on playWhenReady. Any other state, or a null player,
                    // ends polling because nothing is reposted.
                    if (oPlayer.getCurrentPosition() != ap.lastPosition) {
                        ap.broadcastPlaybackEvent();
                    }
                    int playbackState = ap.player.getPlaybackState();
                    if (playbackState != 2) {
                        if (playbackState == 3) {
                            playing = ap.player.getPlayWhenReady();
                            handler.postDelayed(this, playing ? 500 : 1000);
                        }
                    } else {
                        handler.postDelayed(this, 200);
                    }
                }
                break;
            default:
                ((RefreshTarget) target).refresh(0);
                break;
        }
    }
}
