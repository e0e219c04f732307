/*
 * Wraps one object in a mutable value field alongside a fixed kind tag, and lets many unrelated
 * interfaces act on that object. Most instance methods cast value to the one type they expect, so
 * a holder only supports the methods that match what its constructor or factory stored.
 * Bundle-backed holders act as a typed property reader: getString resolves a key, possibly through
 * a prefix swap, and the int, long, boolean, JSON, color and localized readers parse that string.
 * On bad input those readers log a warning and return null. onSuccess, onFailure and build branch
 * on kind; other holders wrap an audio attributes builder, an array pool used to copy streams to
 * files, a local audio track, a serializer list or a flag set built from an Intent.
 */
package app.config;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import androidx.camera.core.impl.u0_2;
import androidx.camera.core.impl.Quirks;
import androidx.media.AudioAttributesCompat;
import androidx.media.AudioAttributesImpl;

import apkmanager.stringen.v1.Hed77d8aa;

import com.valsaza.webrtc.LocalTrack;
import com.valsaza.webrtc.audio.LocalAudioTrack;
import com.google.android.gms.internal.mlkit_vision_common.r6_2;

import encoding.IntBytes;

import geometry.Event;
import geometry.Listener;

import app.pool.FrameCheck;
import app.lookup.ValueEntry;
import app.tasks2.OnSuccessListener;
import app.tasks2.TaskCompletionSource;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import cache.SizedStore;
import capture.CaptureEvent;
import crypto.InstanceFactory;
import crypto.MetaProvider;
import futures.ResultCallback;
import bytes.ByteKey;
import quirks.QuirkSource;
import ranges.DefaultRanges;
import ranges.DynamicRangeSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import session.CaptureSessionImpl;
import session.ClientSettings;

public class TypedHolder implements SessionFactory, Encoder, UriFetcherFactory, Listener, InstanceFactory, ResultCallback, OnSuccessListener {

    /**
     * Mutable so a factory can fill it in after construction, as fromIntent does with the
     * two-argument constructor that leaves it null.
     */
    public Object value;
    /**
     * Fixed at construction; picks the branch taken in onSuccess, onFailure and build, and the
     * object made by the int constructor.
     */
    public final int kind;

    /**
     * Only the UUID is kept; size and data are not stored, and the kind is always 6.
     */
    public TypedHolder(UUID uuid, int size, byte[] data) {
        this.kind = 6;
        this.value = uuid;
    }

    /**
     * The caller must pair value with a kind whose methods expect that type, or those methods
     * throw ClassCastException.
     */
    public TypedHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    // The kind decides which object this holder wraps and how its methods treat it.
    public TypedHolder(int kind) {
        this.kind = kind;
        // Java matches case labels regardless of where default is written, so 22, 23 and 28 still
        // get their own objects; any other kind, including 0, gets a LoaderSource(7) that build
        // later wraps.
        switch (kind) {
            case 8:
                this.value = new CopyOnWriteArrayList();
                break;
            case 12:
                this.value = new AudioAttributes.Builder();
                break;
            case 16:
                this.value = new SizedStore(10);
                break;
            default:
                this.value = new LoaderSource(7);
                break;
            case 22:
                this.value = new ArrayList();
                break;
            case 23:
                this.value = new LinkedHashSet();
                break;
            case 28:
                this.value = (ExtraCroppingQuirk) QuirkSource.DEVICE.get(ExtraCroppingQuirk.class);
                break;
        }
    }

    /**
     * A null bundle throws before anything is stored; otherwise the mappings are copied, so later
     * puts or removes on the caller's bundle do not reach this holder's reads.
     */
    public TypedHolder(Bundle bundle) {
        this.kind = 9;
        if (bundle == null) {
            throw new NullPointerException(Hed77d8aa._se_v1("").intern());
        }
        this.value = new Bundle(bundle);
    }

    /**
     * The quirk may be absent; requiresTorchFlash treats a null value as not required.
     */
    public TypedHolder(Quirks quirkSource) {
        this.kind = 29;
        this.value = (TorchFlashRequiredFor3aUpdateQuirk) quirkSource.get(TorchFlashRequiredFor3aUpdateQuirk.class);
    }

    /**
     * Leaves value null; the caller must assign it before calling any method that casts it.
     */
    public TypedHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    public static TypedHolder fromIndex(int index) {
        // The index is turned into bytes by IntBytes and wrapped as a ByteKey under kind 17.
        return new TypedHolder(ByteKey.of(IntBytes.toBytes(index)), 17);
    }

    /**
     * Used only to shorten keys in warning messages; a key with the prefix loses its first six
     * characters, any other key is returned unchanged.
     */
    public static String stripPrefix(String key) {
        return key.startsWith(Hed77d8aa._se_v1("").intern())
                ? key.substring(6)
                : key;
    }

    /**
     * Returns a kind 21 holder over the device's dynamic range profiles on API 33 and later when
     * the characteristic is present; on older releases, or when it is null, the shared
     * DefaultRanges.FALLBACK is returned instead, so the result is never null.
     */
    public static TypedHolder fromCharacteristics(androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat characteristics) {
        TypedHolder holder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            DynamicRangeProfiles dynamicRangeProfiles =
                    (DynamicRangeProfiles) characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) {
                boolean supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
                // Inside this branch the outer version guard already passed, so supported is
                // always true here.
                FrameCheck.check(Hed77d8aa._se_v1("").intern(), supported);
                holder = new TypedHolder(new DynamicRangeSource(dynamicRangeProfiles), 21);
            }
        }
        return holder == null ? DefaultRanges.FALLBACK : holder;
    }

    public static TypedHolder fromIntent(Intent intent) {
        // Each recognised extra adds one fixed string to this list; the HashSet built at the end
        // drops duplicates and order.
        ArrayList arrayList = new ArrayList();

        if (intent.getBooleanExtra(Hed77d8aa._se_v1("").intern(), false)) {
            arrayList.add(Hed77d8aa._se_v1("").intern());
        }
        if (intent.getBooleanExtra(Hed77d8aa._se_v1("").intern(), false)) {
            arrayList.add(Hed77d8aa._se_v1("").intern());
        }

        // The first int extra wins when positive; only when it is zero, negative or absent is the
        // second one read. For example values 3 and 7 add just the prefix followed by 3.
        int intExtra = intent.getIntExtra(Hed77d8aa._se_v1("").intern(), 0);
        String intern = Hed77d8aa._se_v1("").intern();

        if (intExtra > 0) {
            arrayList.add(intern + Integer.toString(intExtra));
        } else {
            intExtra = intent.getIntExtra(Hed77d8aa._se_v1("").intern(), 0);

            if (intExtra > 0) {
                arrayList.add(intern + Integer.toString(intExtra));
            }
        }

        if (intent.getBooleanExtra(Hed77d8aa._se_v1("").intern(), false)) {
            arrayList.add(Hed77d8aa._se_v1("").intern());
        }

        if (intent.getBooleanExtra(Hed77d8aa._se_v1("").intern(), false)) {
            arrayList.add(Hed77d8aa._se_v1("").intern());
        }
        if (intent.getBooleanExtra(Hed77d8aa._se_v1("").intern(), false)) {
            arrayList.add(Hed77d8aa._se_v1("").intern());
        }
        if (intent.getBooleanExtra(Hed77d8aa._se_v1("").intern(), false)) {
            arrayList.add(Hed77d8aa._se_v1("").intern());
        }
        if (intent.getBooleanExtra(Hed77d8aa._se_v1("").intern(), false)) {
            arrayList.add(Hed77d8aa._se_v1("").intern());
        }
        if (intent.getBooleanExtra(Hed77d8aa._se_v1("").intern(), false)) {
            arrayList.add(Hed77d8aa._se_v1("").intern());
        }
        if (intent.getBooleanExtra(Hed77d8aa._se_v1("").intern(), false)) {
            arrayList.add(Hed77d8aa._se_v1("").intern());
        }

        // A present string extra is appended to a fixed prefix; a missing one adds nothing.
        String stringExtra = intent.getStringExtra(Hed77d8aa._se_v1("").intern());

        if (stringExtra != null) {
            arrayList.add(
                    Hed77d8aa._se_v1("").intern().concat(stringExtra));
        }

        if (intent.getBooleanExtra(Hed77d8aa._se_v1("").intern(), false)) {
            arrayList.add(Hed77d8aa._se_v1("").intern());
        }
        String intern2 = Hed77d8aa._se_v1("").intern();

        // hasExtra is checked instead of a null result, so a key present with a null value still
        // adds an entry, with StringBuilder writing "null" after the prefix.
        if (intent.hasExtra(intern2)) {
            arrayList.add(
                    new StringBuilder((Hed77d8aa._se_v1("").intern())).append(intent.getStringExtra(intern2)).toString());
        }

        String intern3 = Hed77d8aa._se_v1("").intern();

        // Tri-state extra: absent adds nothing, true adds one string and false adds a different
        // one.
        if (intent.hasExtra(intern3)) {
            if (intent.getBooleanExtra(intern3, false)) {
                arrayList.add(Hed77d8aa._se_v1("").intern());
            } else {
                arrayList.add(Hed77d8aa._se_v1("").intern());
            }
        }

        if (intent.getBooleanExtra(Hed77d8aa._se_v1("").intern(), false)) {
            arrayList.add(Hed77d8aa._se_v1("").intern());
        }

        if (intent.getBooleanExtra(Hed77d8aa._se_v1("").intern(), false)) {
            arrayList.add(Hed77d8aa._se_v1("").intern());
        }

        if (intent.getBooleanExtra(Hed77d8aa._se_v1("").intern(), false)) {
            arrayList.add(Hed77d8aa._se_v1("").intern());
        }

        if (intent.getBooleanExtra(Hed77d8aa._se_v1("").intern(), false)) {
            arrayList.add(Hed77d8aa._se_v1("").intern());
        }

        if (intent.getBooleanExtra(Hed77d8aa._se_v1("").intern(), false)) {
            arrayList.add(Hed77d8aa._se_v1("").intern());
        }

        String intern4 = Hed77d8aa._se_v1("").intern();

        if (intent.hasExtra(intern4)) {
            arrayList.add(
                    new StringBuilder((Hed77d8aa._se_v1("").intern())).append(intent.getStringExtra(intern4)).toString());
        }

        // Kind 19 with a HashSet of the collected strings; toStringArray reads it back in no fixed
        // order.
        TypedHolder holder = new TypedHolder(19, false);
        holder.value = new HashSet(arrayList);

        return holder;
    }

    /**
     * True when either the value under the key or the value under a rewritten key equals a fixed
     * string; missing keys give null and so count as false. A null bundle throws.
     */
    public static boolean isEnabledIn(Bundle data) {
        String intern = Hed77d8aa._se_v1("").intern();
        String string = data.getString(intern);
        String intern2 = Hed77d8aa._se_v1("").intern();

        return intern2.equals(string) || intern2.equals(
                data.getString(intern.replace(
                        Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern())));
    }

    /**
     * Needs a kind 29 holder; the answer is logged through r6_2 before being returned.
     */
    public boolean requiresTorchFlash() {
        TorchFlashRequiredFor3aUpdateQuirk quirk = (TorchFlashRequiredFor3aUpdateQuirk) this.value;
        boolean required = false;

        if (quirk != null) {
            required = quirk.isFlashModeTorchRequired();
        }
        String concat = Hed77d8aa._se_v1("").intern().concat(Boolean.toString(required));
        String intern = Hed77d8aa._se_v1("").intern();

        r6_2.d(intern, concat);

        return required;
    }

    public TypedHolder applyUsage(int usage) {
        // Usage 16 is passed on as 12 before reaching the builder; every other value goes through
        // unchanged.
        if (usage == 16) {
            usage = 12;
        }
        ((AudioAttributes.Builder) this.value).setUsage(usage);

        // Returning the same holder lets calls be chained before toAudioAttributesImpl builds the
        // result.
        return this;
    }

    public TypedHolder setUsage2(int usage) {
        return applyUsage(usage);
    }

    /**
     * Needs the HashSet stored by fromIntent; an empty set yields an empty array.
     */
    public String[] toStringArray() {
        HashSet hashSet = (HashSet) this.value;
        return (String[]) hashSet.toArray(new String[hashSet.size()]);
    }

    @Override
    public void onSuccess(Object obj) {
        // Kinds 20 and 24 only cast the result and do nothing more; any other kind expects value
        // to be another holder whose value is a TaskCompletionSource and cancels its task.
        switch (this.kind) {
            case 20 -> {
                Void result = (Void) obj;
            }
            case 24 -> {
                CaptureEvent event = (CaptureEvent) obj;
            }
            default -> {
                Void result = (Void) obj;
                ((TaskCompletionSource) ((TypedHolder) this.value).value).task.cancel();
            }
        }
    }

    public AudioAttributesImpl toAudioAttributesImpl() {
        // Each call builds a new AudioAttributes from the builder's current settings, so later
        // applyUsage calls do not change results already returned.
        return AudioAttributesCompat.wrap(((AudioAttributes.Builder) this.value).build()).mImpl;
    }

    @Override
    public void addListener(Event event) {
        ((LocalAudioTrack) this.value).addSink(event);
    }

    @Override
    public boolean encode(Object model, File target, Options options) {
        InputStream inputStream = (InputStream) model;
        String intern = Hed77d8aa._se_v1("").intern();
        ArrayPool arrayPool = (ArrayPool) this.value;
        byte[] byteArray = (byte[]) arrayPool.get(65536, byte[].class);
        OutputStream outputStream = null;
        boolean success = false;
        try {
            outputStream = new FileOutputStream(target);
            for (; ; ) {
                int read = inputStream.read(byteArray);
                if (read == -1) {
                    break;
                }
                outputStream.write(byteArray, 0, read);
            }
            // Closing inside the try makes a failed flush count as failure; the finally close
            // covers the paths where an exception skipped this line.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable(intern, 3)) {
                Log.d(intern,
                        Hed77d8aa._se_v1("").intern(), e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool on every path, including failure.
            arrayPool.put(byteArray);
        }

        return success;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Kind 20 releases a capture session: held items each drop one use count under the session
        // lock and the list is cleared so a repeat call decrements nothing. Only then are the
        // closer finished and the session detached from its settings and removed from their
        // session set under the settings lock. Other kinds log the error and report setup failure
        // to the wrapped object.
        switch (this.kind) {
            case 20 -> {
                CaptureSessionImpl session = (CaptureSessionImpl) this.value;

                synchronized (session.lock) {
                    List list = session.heldItems;
                    if (list != null) {
                        Iterator iterator = list.iterator();

                        while (iterator.hasNext()) {
                            ((u0_2) iterator.next()).decrementUseCount();
                        }

                        session.heldItems = null;
                    }
                }

                session.closer.finish();

                ClientSettings clientSettings = session.settings;
                clientSettings.detachSession(session);

                synchronized (clientSettings.lock) {
                    ((LinkedHashSet) clientSettings.sessions).remove(session);
                }
            }
            default -> {
                r6_2.e(Hed77d8aa._se_v1("").intern(),
                        Hed77d8aa._se_v1("").intern(), throwable);
                ((androidx.camera.video.k_2) this.value).onSetupFailed();
            }
        }
    }

    /**
     * Needs the LinkedHashSet of kind 23; removal is synchronized on this holder, like
     * findByClass, so calls on one holder do not interleave.
     */
    public synchronized void removeCallback(okhttp3.Route entry) {
        ((LinkedHashSet) this.value).remove(entry);
    }

    @Override
    public String id() {
        String trackId;
        LocalTrack localTrack = (LocalAudioTrack) this.value;
        if (localTrack == null || (trackId = localTrack.id()) == null) {
            trackId = "";
        }
        return trackId;
    }

    /**
     * Returns the serializer of the first entry whose type is cls or a supertype of it, so
     * registration order decides ties. For example an entry for a superclass listed before one for
     * cls itself wins; null means no entry matches.
     */
    public synchronized ResourceEncoder findByClass(Class cls) {
        int size = ((ArrayList) this.value).size();
        for (int i = 0; i < size; i++) {
            ValueEntry entry = (ValueEntry) ((ArrayList) this.value).get(i);
            if (entry.type.isAssignableFrom(cls)) {
                return entry.serializer;
            }
        }
        return null;
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher buildFetcher(Uri uri) {

        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver) this.value, uri);
    }

    /**
     * True when the value equals a fixed string or parses as true ignoring case; a missing value
     * gives false, never null.
     */
    public boolean getBoolean(String propKey) {
        String property = getString(propKey);

        return Hed77d8aa._se_v1("").intern().equals(property) ||
                Boolean.parseBoolean(property);
    }

    @Override
    public Loader build(LoaderRegistry loaderRegistry) {
        switch (this.kind) {
            case 0 -> {
                return new SourceLoader((LoaderSource) this.value, 1);
            }
            case 1 -> {
                Resources resources = (Resources) this.value;
                return new ReferenceCounter(resources, OrientationListener.DEFAULT);
            }
            default -> {
                return new WrappingLoader(this);
            }
        }
    }

    /**
     * Null means either absent, empty or unparseable, so callers cannot tell a bad value from a
     * missing one. For example "42" gives 42, while "4x" logs a warning naming the key without its
     * prefix and gives null.
     */
    public Integer getInt(String propKey) {
        Integer valueOf;
        String property = getString(propKey);
        if (!TextUtils.isEmpty(property)) {
            try {
                valueOf = Integer.parseInt(property);
            } catch (NumberFormatException e) {
                String message = Hed77d8aa._se_v1("").intern().concat(
                        stripPrefix(propKey)).concat(
                        Hed77d8aa._se_v1("").intern()).concat(
                        property).concat(Hed77d8aa._se_v1("").intern());

                Log.w(Hed77d8aa._se_v1("").intern(), message);

                return null;
            }

            return valueOf;
        }
        return null;
    }

    /**
     * Only a JSON array parses; an object or plain text logs a warning and returns null, as does
     * an absent or empty value.
     */
    public JSONArray getJsonArray(String propKey) {
        String property = getString(propKey);
        if (!TextUtils.isEmpty(property)) {
            try {
                return new JSONArray(property);
            } catch (JSONException e) {
                String message = Hed77d8aa._se_v1("").intern().concat(
                        stripPrefix(propKey)).concat(
                        Hed77d8aa._se_v1("").intern()).concat(
                        property).concat(Hed77d8aa._se_v1("").intern());

                Log.w(Hed77d8aa._se_v1("").intern(), message);

                return null;
            }

        }
        return null;
    }

    /**
     * Needs exactly three elements: a color string first, then two integers read with optInt,
     * which gives 0 for non-numeric entries. For example ["#FF0000", 5, 10] gives {0xFFFF0000, 5,
     * 10}. A wrong length, an unparseable color or opaque black logs a warning and returns null.
     */
    public int[] getColorTriple() {
        String suffix = Hed77d8aa._se_v1("").intern();
        String prefix = Hed77d8aa._se_v1("").intern();
        String tag = Hed77d8aa._se_v1("").intern();
        JSONArray jsonArray = getJsonArray(
                Hed77d8aa._se_v1("").intern());

        if (jsonArray == null) {
            return null;
        }

        int[] colors = new int[3];

        try {
            if (jsonArray.length() != 3) {
                throw new JSONException(Hed77d8aa._se_v1("").intern());
            }

            int color = Color.parseColor(jsonArray.optString(0));

            // Opaque black is rejected through the same IllegalArgumentException path that
            // Color.parseColor uses for unknown colors, so both produce the same warning with the
            // reason appended.
            if (color == Color.BLACK) {
                throw new IllegalArgumentException(Hed77d8aa._se_v1("").intern());
            }

            colors[0] = color;
            colors[1] = jsonArray.optInt(1);
            colors[2] = jsonArray.optInt(2);

            return colors;
        } catch (JSONException e) {
            Log.w(tag, new StringBuilder(prefix).append(jsonArray).append(suffix).toString());
        } catch (IllegalArgumentException e) {
            Log.w(tag, new StringBuilder(prefix).append(jsonArray)
                    .append(Hed77d8aa._se_v1("").intern())
                    .append(e.getMessage()).append(suffix).toString());
        }

        return null;
    }

    @Override
    public void removeListener(Event event) {
        ((LocalAudioTrack) this.value).removeSink(event);
    }

    @Override
    public Object getInstance(String str) throws GeneralSecurityException {
        String secondName = Hed77d8aa._se_v1("").intern();

        String thirdName = Hed77d8aa._se_v1("").intern();
        String[] providerNames = {Hed77d8aa._se_v1("").intern(),
                secondName, thirdName};
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 3; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }

        int size = arrayList.size();
        Exception firstError = null;
        int index = 0;

        while (index < size) {
            Object obj = arrayList.get(index);
            index++;
            try {
                return ((MetaProvider) this.value).create(str, (Provider) obj);
            } catch (Exception e) {

                if (firstError == null) {
                    firstError = e;
                }
            }
        }

        throw new GeneralSecurityException(
                Hed77d8aa._se_v1("").intern(), firstError);
    }

    /**
     * Reads a JSON array under key plus a fixed suffix and turns each element into a string; the
     * String[] is returned as Object[] so it can feed varargs formatting.
     */
    public Object[] getStringArray(String propKey) {
        JSONArray jsonArray =
                getJsonArray(propKey.concat(
                        Hed77d8aa._se_v1("").intern()));

        if (jsonArray == null) {
            return null;
        }

        String[] strArr = new String[jsonArray.length()];

        for (int i = 0; i < strArr.length; i++) {
            strArr[i] = jsonArray.optString(i);
        }

        return strArr;
    }

    public String getSuffixed(String propKey) {
        return getString(propKey.concat(
                Hed77d8aa._se_v1("").intern()));
    }

    /**
     * Same parse-or-null rule as getInt, but always for one fixed key.
     */
    public Long getLong() {
        Long valueOf;
        String key = Hed77d8aa._se_v1("").intern();
        String property = getString(key);

        if (!TextUtils.isEmpty(property)) {
            try {
                valueOf = Long.parseLong(property);

            } catch (NumberFormatException e) {


                String message = Hed77d8aa._se_v1("").intern()
                        .concat(stripPrefix(key))
                        .concat(Hed77d8aa._se_v1("").intern())
                        .concat(property)
                        .concat(Hed77d8aa._se_v1("").intern());

                Log.w(Hed77d8aa._se_v1("").intern(), message);
                return null;
            }
            return valueOf;
        }
        return null;
    }

    /**
     * A non-empty direct value wins. Otherwise the suffixed value names a string resource looked
     * up in packageName; an unknown name logs a warning and returns null. Format arguments, when
     * present, come from getStringArray, and too few of them for the resource's placeholders log a
     * warning and return null.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String property = getString(key);

        if (!TextUtils.isEmpty(property)) {
            return property;
        }

        String suffixed = getSuffixed(key);

        if (TextUtils.isEmpty(suffixed)) {
            return null;
        }

        String defType = Hed77d8aa._se_v1("").intern();
        int identifier =
                resources.getIdentifier(suffixed, defType, packageName);

        String intern2 = Hed77d8aa._se_v1("").intern();
        String tag = Hed77d8aa._se_v1("").intern();


        if (identifier == 0) {

            Log.w(tag, stripPrefix(key.concat(
                            Hed77d8aa._se_v1("").intern())) + Hed77d8aa._se_v1("").intern() +
                    key + intern2);

            return null;
        }

        Object[] stringArray = getStringArray(key);

        if (stringArray == null) {
            return resources.getString(identifier);
        }

        try {
            return resources.getString(identifier, stringArray);
        } catch (MissingFormatArgumentException e) {

            String message = Hed77d8aa._se_v1("").intern().concat(
                            stripPrefix(key)).concat(
                            Hed77d8aa._se_v1("").intern()).concat(
                            Arrays.toString(stringArray)).concat(intern2);

            Log.w(tag, message, e);

            return null;
        }
    }

    /**
     * When the exact key is missing and starts with the prefix, every occurrence of the prefix is
     * replaced and the rewritten key is used only if the bundle has it; otherwise the original key
     * is read and yields null.
     */
    public String getString(String propKey) {
        Bundle bundle = (Bundle) this.value;

        if (!bundle.containsKey(propKey)) {

            String intern = Hed77d8aa._se_v1("").intern();

            if (propKey.startsWith(intern)) {
                String strReplace;

                // Already guaranteed by the enclosing check, so the replace branch is always the
                // one taken.
                if (!propKey.startsWith(intern)) {
                    strReplace = propKey;
                } else {
                    strReplace = propKey.replace(
                            intern, Hed77d8aa._se_v1("").intern());
                }

                if (bundle.containsKey(strReplace)) {
                    propKey = strReplace;
                }
            }
        }

        return bundle.getString(propKey);
    }

    /**
     * Needs at least two elements; an array of zero or one throws inside the try so it gets the
     * same warning and null as a parse error. Non-numeric elements become 0 through optLong.
     */
    public long[] getLongArray() {
        JSONArray jsonArray =
                getJsonArray(Hed77d8aa._se_v1("").intern());

        if (jsonArray == null) {
            return null;
        }

        try {
            if (jsonArray.length() > 1) {
                long[] values = new long[jsonArray.length()];

                for (int i = 0; i < values.length; i++) {
                    values[i] = jsonArray.optLong(i);
                }

                return values;
            }

            throw new JSONException(
                    Hed77d8aa._se_v1("").intern());
        } catch (NumberFormatException | JSONException e) {
            Log.w(Hed77d8aa._se_v1("").intern(),
                    Hed77d8aa._se_v1("").intern() + jsonArray + Hed77d8aa._se_v1("").intern());

            return null;
        }
    }

    /**
     * Keys are read from the original bundle while removals happen on the copy, so iteration is
     * never disturbed and the holder's own bundle stays unchanged. Kept keys are those with the
     * prefix plus one exact key.
     */
    public Bundle copyPrefixed() {
        Bundle bundle = (Bundle) this.value;
        Bundle bundle2 = new Bundle(bundle);

        for (String str : bundle.keySet()) {
            if (!str.startsWith(
                    Hed77d8aa._se_v1("").intern()) &&
                    !str.equals(
                            Hed77d8aa._se_v1("").intern())) {
                bundle2.remove(str);
            }
        }

        return bundle2;
    }
}
