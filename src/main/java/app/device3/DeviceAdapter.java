/*
 * A grab-bag adapter that implements many unrelated callback, factory and source interfaces, most
 * of which return fixed values or do nothing. The int chosen at construction matters only to
 * create, which picks which object to build from a component container. The heavier logic is in
 * four places: a content-resolver lookup of one string, a checker that matches a camera group's
 * required and preferred feature keys against its bound use cases, a converter from captured
 * frames to upright bitmaps, and a Base64 encoder for a Java-serialized list. accept drives a
 * location service binder to deliver the last known location into a task.
 */
package app.device3;

import app.bitmappool.BitmapSource;
import app.cachekeys.CacheKey;
import app.camera.MediaHelper;
import app.camera2.GroupConfig;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import app.crypto.CipherFactory;
import app.cursor.CursorHolder;
import app.data.DataSource;
import app.decoder.CallbackWrapper;
import app.decoder.Decoder;
import app.device.CodecWrapper;
import app.diskcache.FileCache;
import app.event.CameraEventWrapper;
import app.event.FailedResult;
import app.event.KeyedValue;
import app.event.ValueWrapper;
import app.extractor.DurationFlags;
import app.extractor.Flags;
import app.extractor.InputSource;
import app.featurekeys.CameraHostApi;
import app.featurekeys.ImageCaptureKey;
import app.featurekeys.PreviewKey;
import app.featurekeys.VideoKey;
import app.features.ProvidedService;
import app.imageproxy.ImageFrame;
import app.imageproxy.ImageReaderHandle;
import app.imaging.ImageRequest;
import app.model.ValueKey;
import app.location.LocationFeatures;
import app.media.MediaHelperWrapper;
import app.meta.MetaProvider;
import app.options.AdapterOptions;
import app.pairs.PairStore;
import app.permissions.PermissionCallback;
import app.tasks2.TaskCompletionSource;
import app.time.TimeSource;
import app.wrappers.ComponentFactoryWrapper;
import api.manager.PermissionError;
import camera.usecase.ContentValue;
import camera.usecase.UseCaseTypes;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.location.Location;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.util.Base64;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProcessingUtil;
import androidx.camera.core.featuregroup.impl.UseCaseType;
import androidx.camera.core.impl.c0_2;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.internal.location.g_2;
import com.google.android.gms.internal.location.k_2;
import com.google.android.gms.internal.location.s_2;
import com.google.android.gms.internal.location.zzee;
import com.google.android.gms.internal.mlkit_vision_common.q6;
import com.google.android.gms.internal.mlkit_vision_common.r6_2;
import com.google.android.gms.location.LastLocationRequest;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;

public class DeviceAdapter implements PermissionError, FileCache, BitmapSource, PermissionCallback, CursorHolder, DataSource, CallbackWrapper, MetaProvider, ComponentRegistrarProcessor, TimeSource, CipherFactory, ComponentFactory, MethodCallHandler, state.Callback {

    /**
     * Shared instance built with type 6; create treats 6 like any value other than 21.
     */
    public static final DeviceAdapter instance = new DeviceAdapter(6);
    /**
     * Read only by create: 21 yields a fresh DeviceAdapter(0), any other value yields a
     * MediaHelperWrapper.
     */
    public final int type;

    public DeviceAdapter(int i) {
        this.type = i;
    }

    /**
     * The options argument is ignored; the type is fixed at 23, which create handles through its
     * default branch.
     */
    public DeviceAdapter(AdapterOptions options) {
        this.type = 23;
    }

    /**
     * Projects a single column and returns its string from the first matching row, or null when
     * the resolver gives no cursor or the cursor is empty. getColumnIndexOrThrow throws if that
     * column is missing. The cursor is closed on both the normal and the exceptional path, and the
     * original error is rethrown.
     */
    public static String queryFirstString(Context context, Uri uri, String str, String[] strArr) {
        String result;
        String column = Hed77d8aa._se_v1("").intern();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, str, strArr, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndexOrThrow(column));
            } else {
                result = null;
            }
            if (cursor != null) {
                cursor.close();
            }
            return result;
        } catch (Throwable error) {
            if (cursor != null) {
                cursor.close();
            }
            throw error;
        }
    }

    /**
     * Returns null when the group has neither required nor preferred keys. Otherwise the first use
     * case of UNDEFINED type rejects the group. Next, each required image-capture key needs an
     * ImageCapture use case, and each preview, video or host-API key needs a preview or
     * video-capture use case. If every required key passes, the preferred keys go to
     * PairStore.selectConfig. A ValueWrapper result is unwrapped and returned; every other outcome
     * becomes an IllegalArgumentException.
     */
    public static ContentValue resolveUseCaseConfig(c0_2 lifecycle, GroupConfig config) {
        Object result;
        // Built from the lifecycle and used only in the final selection of preferred keys.
        PairStore cameraCapabilitiesHelper = new PairStore(lifecycle, 1);
        List<ValueKey> list = (List<ValueKey>) config.preferredKeys;
        String message = new StringBuilder(Hed77d8aa._se_v1("").intern())
                .append(config)
                .append(Hed77d8aa._se_v1("").intern())
                .append(lifecycle.l()).toString();
        String tag = Hed77d8aa._se_v1("").intern();
        r6_2.d(tag, message);

        Set<ValueKey> set = (Set<ValueKey>) config.requiredKeys;
        if (set.isEmpty() && list.isEmpty()) {
            return null;
        }

        List<androidx.camera.core.UseCase> useCases = (List<androidx.camera.core.UseCase>) config.useCases;
        if (set.isEmpty() && list.isEmpty()) {
            throw new IllegalArgumentException(Hed77d8aa._se_v1("").intern());
        }

        // Both flags are computed once, before any key is checked. Example: use cases [Preview]
        // gives hasImageCapture false and hasPreviewOrVideo true.
        boolean hasImageCapture = false;
        if (useCases == null || !useCases.isEmpty()) {
            for (androidx.camera.core.UseCase useCase : useCases) {
                if (useCase instanceof androidx.camera.core.ImageCapture) {
                    hasImageCapture = true;
                    break;
                }
            }
        }
        boolean hasPreviewOrVideo = false;
        if (useCases == null || !useCases.isEmpty()) {
            for (androidx.camera.core.UseCase useCase : useCases) {
                if (useCase instanceof androidx.camera.core.Preview || androidx.camera.core.internal.CameraUseCaseAdapter.isVideoCapture(useCase)) {
                    hasPreviewOrVideo = true;
                    break;
                }
            }
        }
        result = null;
        // The first UNDEFINED use case stops the scan, and the key checks below are then skipped
        // entirely.
        Iterator<androidx.camera.core.UseCase> it = useCases.iterator();
        while (it.hasNext()) {
            androidx.camera.core.UseCase useCase2 = it.next();
            if (UseCaseTypes.fromUseCase(useCase2) == UseCaseType.UNDEFINED) {
                result = new CameraEventWrapper(useCase2);
                break;
            }
        }
        if (result == null) {
            // The loop ends in one of two ways: a failing required key stores a KeyedValue, or the
            // iterator runs out and the preferred keys are selected.
            Iterator<ValueKey> it2 = set.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    ArrayList arrayList2 = new ArrayList();
                    Iterator<ValueKey> it3 = list.iterator();
                    while (it3.hasNext()) {
                        ValueKey next = it3.next();
                        // Preferred image-capture keys are dropped rather than failed when no
                        // ImageCapture is bound. Example: [ImageCaptureKey, PreviewKey] with only
                        // a Preview bound passes just [PreviewKey].
                        if (!(next instanceof ImageCaptureKey) || hasImageCapture) {
                            arrayList2.add(next);
                        }
                    }
                    // Selection starts from index 0 with an empty list.
                    result = cameraCapabilitiesHelper.selectConfig(config, arrayList2, 0, EmptyList.INSTANCE);
                    break;
                }
                ValueKey next2 = it2.next();
                if (!(next2 instanceof ImageCaptureKey)) {
                    // Required keys of any other type pass this check unconditionally.
                    if ((next2 instanceof PreviewKey) || (next2 instanceof VideoKey) || (next2 instanceof CameraHostApi)) {
                        if (!hasPreviewOrVideo) {
                            // The key text joins the preview and video-capture type names around a
                            // fixed separator; the payload is the required key that failed.
                            result = new KeyedValue(UseCaseType.PREVIEW + Hed77d8aa._se_v1("").intern()
                                    + UseCaseType.VIDEO_CAPTURE, next2);
                            break;
                        }
                    }
                } else if (!hasImageCapture) {
                    result = new KeyedValue(UseCaseType.IMAGE_CAPTURE.toString(), next2);
                    break;
                }
            }
        }
        // Only a ValueWrapper counts as success; the remaining branches turn each failure kind
        // into an IllegalArgumentException whose message names the offending use case or key.
        if (result instanceof ValueWrapper) {
            ContentValue contentValue = ((ValueWrapper) result).getValue();
            r6_2.d(tag, new StringBuilder(Hed77d8aa._se_v1("").intern()).append(contentValue).toString());
            return contentValue;
        } else if (result instanceof FailedResult) {
            throw new IllegalArgumentException(Hed77d8aa._se_v1("").intern());
        } else if (result instanceof CameraEventWrapper) {
            throw new IllegalArgumentException(((CameraEventWrapper) result).getState() + Hed77d8aa._se_v1("").intern());
        } else if (result instanceof KeyedValue) {
            KeyedValue keyedValue = (KeyedValue) result;
            throw new IllegalArgumentException(keyedValue.getKey() + Hed77d8aa._se_v1("").intern() + keyedValue.getPayload());
        } else {
            // Reached only if selectConfig returns a result of some other type.
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (Component entry : componentRegistrar.getComponents()) {
            String str = entry.getName();
            if (str != null) {
                ComponentFactoryWrapper wrapper = new ComponentFactoryWrapper(str, 16, entry);
                entry = entry.withFactory(wrapper);
            }
            arrayList.add(entry);
        }
        return arrayList;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        try {
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
            k_2 client = (k_2) obj;
            LastLocationRequest request = new LastLocationRequest.Builder().build();
            if (client.w(LocationFeatures.LAST_LOCATION_REQUEST)) {
                s_2 service = (s_2) client.o();
                g_2 callback = new g_2(1, taskCompletionSource);
                zzee registration = com.google.android.gms.internal.location.e.c(4, callback);
                Parcel data = service.k();
                com.google.android.gms.internal.location.e.b(data, request);
                com.google.android.gms.internal.location.e.b(data, registration);
                service.m(data, 90);
                return;
            }
            if (client.w(LocationFeatures.LAST_LOCATION_LEGACY)) {
                s_2 service2 = (s_2) client.o();
                g_2 callback2 = new g_2(1, taskCompletionSource);
                Parcel data2 = service2.k();
                com.google.android.gms.internal.location.e.b(data2, request);
                data2.writeStrongBinder(callback2);
                service2.m(data2, 82);
                return;
            }
            s_2 service3 = (s_2) client.o();
            Parcel data3 = service3.k();
            Parcel reply = Parcel.obtain();
            // data3 is recycled in the finally in every case. reply is recycled before a
            // RuntimeException is rethrown, and otherwise only after the Location has been read
            // from it.
            try {
                service3.remote.transact(7, data3, reply, 0);
                // Rethrows any exception the remote side wrote into the reply before the Location
                // is parsed.
                reply.readException();
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data3.recycle();
            }
            Location location = (Location) com.google.android.gms.internal.location.e.a(reply, Location.CREATOR);
            reply.recycle();
            taskCompletionSource.setResult(location);
        } catch (Throwable error) {
            // Rethrows any failure unchanged, including checked binder exceptions, without
            // wrapping.
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        // After this call the bitmap's pixels are released and it must not be drawn or read.
        bitmap.recycle();
    }

    /**
     * Nothing is held, so there is nothing to clear.
     */
    @Override
    public void clear() {
    }

    @Override
    public Object getCipher(String str, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        if (provider == null) {
            return Cipher.getInstance(str);
        }
        return Cipher.getInstance(str, provider);
    }

    @Override
    public boolean supportsFormat(androidx.media3.common.Format format) {
        // Rejects every format, so createDecoder below is not expected to be reached through this
        // factory.
        return false;
    }

    @Override
    public int getMaxInputCount(androidx.media3.common.Format format) {
        // Allows a single input for any format.
        return 1;
    }

    @Override
    public File getCacheDir(CacheKey key) {
        return null;
    }

    @Override
    public long getCurrentTimeMillis() {
        // Wall-clock time, so it can jump when the device clock is changed.
        return System.currentTimeMillis();
    }

    @Override
    public long getEarliestTimestamp() {
        // Both timestamp accessors throw unconditionally, as an empty sequence would.
        throw new NoSuchElementException();
    }

    @Override
    public void setExtractorSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
        // obj must be a ParcelFileDescriptor; any other type fails with ClassCastException. The
        // descriptor is not closed here, so it stays owned by the caller.
        mediaExtractor.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    @Override
    public long getLatestTimestamp() {
        throw new NoSuchElementException();
    }

    @Override
    public Flags createClock() {
        // The sentinel passed is Long.MIN_VALUE + 1.
        return new DurationFlags(-9223372036854775807L);
    }

    @Override
    public long getDurationUs(InputSource input) {
        // Reports -1 for every input, whatever the source.
        return -1L;
    }

    @Override
    public Bitmap createEmptyBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public boolean next() {
        // Always reports that no further row exists.
        return false;
    }

    @Override
    public void onResult(Object futureCallback) {
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
    }

    @Override
    public void onSessionUpdate(CacheKey key, CodecWrapper writer) {
    }

    @Override
    public void onStatusChanged(int i) {
    }

    @Override
    public Decoder createDecoder(androidx.media3.common.Format format) {
        // Always throws IllegalStateException, whatever format is passed.
        throw new IllegalStateException(Hed77d8aa._se_v1("").intern());
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // Same descriptor contract as setExtractorSource: the cast must succeed and the caller
        // keeps ownership.
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    @Override
    public Object create(ComponentContainer settings) {
        switch (this.type) {
            case 21:
                // The looked-up value is discarded; only the lookup itself takes place.
                settings.get(ProvidedService.class);
                return new DeviceAdapter(0);
            default:
                return new MediaHelperWrapper(settings.getProvider(MediaHelper.class));
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onPositionChanged(long j) {
    }

    /**
     * obj must be an ImageRequest. Format 35 goes through a reader sized for the rotated output;
     * formats 256 and 4101 are decoded to a bitmap and then rotated with a Matrix. Any other
     * format is rejected with its number in the message. The input frame is closed on each success
     * path once it has been consumed.
     */
    public Object convertImageProxy(Object obj) throws Exception {
        Bitmap bitmap;
        ImageRequest request = (ImageRequest) obj;
        int format = request.format;
        String errorPrefix = Hed77d8aa._se_v1("").intern();
        String formatError = Hed77d8aa._se_v1("").intern();
        Object image = request.image;
        int rotation = request.rotation;
        ImageReaderHandle reader = null;
        try {
            // Rotation by an odd multiple of 90 swaps the reader's dimensions. Example: a 640x480
            // frame at rotation 90 gives a 480x640 reader, and the direct buffer holds 640*480*4 =
            // 1,228,800 bytes.
            if (format != 35) {
                if (format == 256 || format == 4101) {
                    ImageFrame frame = (ImageFrame) image;
                    Bitmap decoded = androidx.camera.core.internal.utils.a_2.createBitmapFromImage(frame);
                    frame.close();
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    // The final true enables filtering while the rotated copy is produced.
                    bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                } else {
                    throw new IllegalArgumentException(new StringBuilder(formatError).append(format).toString());
                }
            } else {
                ImageFrame frame = (ImageFrame) image;
                boolean rotated = rotation % 180 != 0;
                int width = !rotated ? frame.getWidth() : frame.getHeight();
                int height = !rotated ? frame.getHeight() : frame.getWidth();
                reader = new ImageReaderHandle(q6.newInstance(width, height, 1, 2));
                // The buffer gives four bytes per source pixel. A null output is turned into an
                // ImageCaptureException below.
                ImageFrame output = ImageProcessingUtil.d(frame, reader, ByteBuffer.allocateDirect(frame.getWidth() * frame.getHeight() * 4), rotation, false);
                frame.close();
                if (output != null) {
                    bitmap = androidx.camera.core.internal.utils.a_2.createBitmapFromImage(output);
                    output.close();
                } else {
                    throw new ImageCaptureException(0, Hed77d8aa._se_v1("").intern(), null);
                }
            }
            return bitmap;
        } catch (UnsupportedOperationException e) {
            String formatName = format == 35 ? Hed77d8aa._se_v1("").intern() : Hed77d8aa._se_v1("").intern();
            throw new ImageCaptureException(0, errorPrefix + formatName + Hed77d8aa._se_v1("").intern(), e);
        } finally {
            // Only the format-35 path creates a reader; it is closed here whether conversion
            // succeeded or threw.
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Every list element must be Serializable. A NotSerializableException is an IOException, so it
     * surfaces wrapped in a RuntimeException.
     */
    public String serializeToBase64(List list) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(list);
            // Flushing pushes buffered block data into the byte stream; without it toByteArray
            // could miss the tail.
            objectOutputStream.flush();
            // Flag 0 is Base64.DEFAULT, which pads the output and inserts line breaks.
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // Rethrows checked exceptions from the binder calls without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as it is. The
        // RuntimeException return type exists only so callers can write throw before the call.
        throw (T) thrown;
    }
}
