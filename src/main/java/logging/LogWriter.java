/*
 * Bundles three unrelated roles. Three untyped client-setting fields and a concurrent queue are
 * kept here without being read in this class. It also handles method-channel calls that create
 * players by id and dispose them one at a time or all together, with the players kept in a map
 * from id to player.
 */
package logging;

import android.content.Context;

import com.rentedor.just_audio.b_2;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Merged holder: client settings (scopes, packageName, className); the queue of sent settings
 * messages awaiting their reply; and the audio plugin's main handler, which creates and disposes
 * players by id.
 */
public final class LogWriter implements MethodChannel.MethodCallHandler {
    public Object scopes;
    public Object packageName;
    public Object className;
    public final Object queue = new ConcurrentLinkedQueue<>();
    private final Context context;
    private final BinaryMessenger messenger;
    private final Map<String, b_2> players = new HashMap<>();

    /**
     * Leaves context and messenger null, and init then passes those nulls to every new player.
     */
    public LogWriter() {
        this(null, null);
    }

    public LogWriter(Context context, BinaryMessenger messenger) {
        this.context = context;
        this.messenger = messenger;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "init": {
                String id = call.argument("id");
                // An id already in use is refused with a "duplicate" error, and the existing
                // player is kept.
                if (players.containsKey(id)) {
                    result.error("duplicate", "A player with id " + id + " exists", null);
                    return;
                }
                players.put(id, new b_2(context, messenger, id));
                result.success(null);
                return;
            }
            case "disposePlayer": {
                // An unknown id removes nothing but still reports success with an empty map.
                b_2 player = players.remove(call.<String>argument("id"));
                if (player != null) player.dispose();
                result.success(new HashMap<>());
                return;
            }
            case "disposeAllPlayers":
                dispose();
                result.success(new HashMap<>());
                return;
            default:
                result.notImplemented();
        }
    }

    /**
     * Disposes every player before clearing the map, so no player is dropped without being
     * disposed.
     */
    public void dispose() {
        for (b_2 player : players.values()) player.dispose();
        players.clear();
    }
}
