/*
 * Serves secure-storage method calls over one SharedPreferences file, whose values are encrypted
 * with a StorageCipher and Base64-encoded into strings. load opens the file and builds the cipher
 * on its first call only. On every call it then sets the key prefix from the snapshot and
 * dispatches on the call's method name. It completes the listener with the value and answers the
 * same value through the result. load is synchronized, so calls on one session run one at a time
 * over the shared preferences and cipher.
 */
package app.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.it_nomads.fluttersecurestorage.ciphers.StorageCipher;
import com.mr.flutter.plugin.filepicker.MainThreadResult;

import io.flutter.plugin.common.MethodCall;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.io.GenericFactory;

/** One secure-storage session: the preferences named by the options and the cipher of their values. */
public final class PickerSession {
    public static final class Options {
        public String key = "";
    }

    public final Context context;
    public final Options options = new Options();
    public SharedPreferences preferences;
    private StorageCipher cipher;

    public PickerSession(Context context) {
        this.context = context;
    }

    /** Opens the store for the options, then runs the call the listener's task holds and answers it. */
    public synchronized void load(ConfigSnapshot snapshot, ConfigChangeListener listener) throws Exception {
        // The file name and cipher come from the first snapshot only; later snapshots reuse them
        // even if they would resolve to another name.
        if (preferences == null) {
            preferences = context.getSharedPreferences(snapshot.getResolvedValue(), Context.MODE_PRIVATE);
            cipher = new GenericFactory(17).d(context, snapshot);
        }
        // The prefix is refreshed on every call; readAll filters on it and strips it, so prefix
        // "p_" turns a stored key "p_token" into "token".
        options.key = snapshot.fallbackValue;
        // The listener's a field must hold the ChannelTask pairing the MethodCall with the result
        // that answers it.
        ChannelTask task = (ChannelTask) listener.a;
        MethodCall call = (MethodCall) task.first;
        MainThreadResult result = (MainThreadResult) task.second;
        Object value = null;
        switch (call.method) {
            case "write": {
                Object raw = ((Map) call.arguments).get("value");
                SharedPreferences.Editor editor = preferences.edit();
                String key = FilePickerPlugin.sessionKey(this, call);
                (raw != null ? editor.putString(key, encrypt(raw.toString())) : editor.remove(key)).commit();
                break;
            }
            case "read": {
                String stored = preferences.getString(FilePickerPlugin.sessionKey(this, call), null);
                // A missing key answers null without calling the cipher.
                value = stored == null ? null : decrypt(stored);
                break;
            }
            case "readAll": {
                HashMap<String, String> all = new HashMap<>();
                String prefix = options.key;
                for (Map.Entry<String, ?> e : preferences.getAll().entrySet()) {
                    // Entries that are not strings or lie outside the prefix are skipped; an empty
                    // prefix matches every key.
                    if (e.getKey().startsWith(prefix) && e.getValue() instanceof String) {
                        all.put(e.getKey().substring(prefix.length()), decrypt((String) e.getValue()));
                    }
                }
                value = all;
                break;
            }
            case "containsKey":
                value = preferences.contains(FilePickerPlugin.sessionKey(this, call));
                break;
            case "delete":
                preferences.edit().remove(FilePickerPlugin.sessionKey(this, call)).commit();
                break;
            case "deleteAll":
                // clear wipes the whole file, including keys outside the current prefix.
                preferences.edit().clear().commit();
                break;
            // Unknown methods answer notImplemented and complete the listener with null, never
            // sending success.
            default:
                result.notImplemented();
                listener.complete(null);
                return;
        }
        // An exception from the cipher or a cast leaves load before either completion, so the
        // caller gets the throw instead of an answer.
        listener.complete(value);
        result.success(value);
    }

    /**
     * The UTF-8 bytes are encrypted and then Base64-encoded with NO_WRAP, so the stored string has
     * no line breaks; decrypt undoes these steps in reverse order.
     */
    private String encrypt(String plain) throws Exception {
        return Base64.encodeToString(cipher.encrypt(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private String decrypt(String stored) throws Exception {
        return new String(cipher.decrypt(Base64.decode(stored, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
