package app.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import apkmanager.stringen.v1.StringDecryptor;

import com.mr.flutter.plugin.filepicker.h_2;

import io.flutter.plugin.common.MethodCall;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** One secure-storage session: the preferences named by the options and the cipher of their values. */
public final class PickerSession {
    public static final class Options {
        public String key = "";
    }

    public final Context context;
    public final Options options = new Options();
    public SharedPreferences preferences;
    private SecretKeySpec valueKey;

    public PickerSession(Context context) {
        this.context = context;
    }

    /** Opens the store for the options, then runs the call the listener's task holds and answers it. */
    public synchronized void load(ConfigSnapshot snapshot, ConfigChangeListener listener) throws Exception {
        String name = snapshot.getResolvedValue();
        if (preferences == null) {
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            valueKey = loadKey(context.getSharedPreferences(name + "_key", Context.MODE_PRIVATE));
        }
        options.key = snapshot.fallbackValue;
        ChannelTask task = (ChannelTask) listener.a;
        MethodCall call = (MethodCall) task.first;
        h_2 result = (h_2) task.second;
        Object value = null;
        String method = call.method;
        if (method.equals(StringDecryptor._se_v1("").intern())) {
            Object raw = ((Map) call.arguments).get(StringDecryptor._se_v1("").intern());
            if (raw != null) {
                preferences.edit().putString(FilePickerPlugin.sessionKey(this, call), encrypt(raw.toString())).commit();
            } else {
                preferences.edit().remove(FilePickerPlugin.sessionKey(this, call)).commit();
            }
        } else if (method.equals(StringDecryptor._se_v1("").intern())) {
            String stored = preferences.getString(FilePickerPlugin.sessionKey(this, call), null);
            value = stored == null ? null : decrypt(stored);
        } else if (method.equals(StringDecryptor._se_v1("").intern())) {
            HashMap<String, String> all = new HashMap<>();
            for (Map.Entry<String, ?> e : preferences.getAll().entrySet()) {
                if (e.getKey().startsWith(options.key) && e.getValue() instanceof String) {
                    all.put(e.getKey().substring(options.key.length()), decrypt((String) e.getValue()));
                }
            }
            value = all;
        } else if (method.equals(StringDecryptor._se_v1("").intern())) {
            value = preferences.contains(FilePickerPlugin.sessionKey(this, call));
        } else if (method.equals(StringDecryptor._se_v1("").intern())) {
            preferences.edit().remove(FilePickerPlugin.sessionKey(this, call)).commit();
        } else if (method.equals(StringDecryptor._se_v1("").intern())) {
            preferences.edit().clear().commit();
        } else {
            result.notImplemented();
            listener.complete(null);
            return;
        }
        listener.complete(value);
        result.success(value);
    }

    private static SecretKeySpec loadKey(SharedPreferences store) {
        String saved = store.getString("aes", null);
        byte[] key;
        if (saved == null) {
            key = new byte[32];
            new SecureRandom().nextBytes(key);
            store.edit().putString("aes", Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        } else {
            key = Base64.decode(saved, Base64.NO_WRAP);
        }
        return new SecretKeySpec(key, "AES");
    }

    private String encrypt(String plain) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, valueKey, new GCMParameterSpec(128, iv));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    private String decrypt(String stored) throws Exception {
        byte[] in = Base64.decode(stored, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, valueKey, new GCMParameterSpec(128, in, 0, 12));
        return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
    }
}
