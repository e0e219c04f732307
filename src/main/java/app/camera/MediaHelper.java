/*
 * Holds one int kind chosen at construction and implements many unrelated callback interfaces,
 * most of which are stateless adapters; kind is read only by createComponent. Static helpers copy
 * a fixed set of keys between two ConfigStore objects, marshal a mapped list plus a long into
 * Parcel bytes, and delete whole emoji spans around a collapsed text cursor. Instance methods
 * adapt media inputs: trimming short sample buffers into a destination, writing a GIF resource's
 * buffer to a file, pointing extractors and retrievers at a ByteBuffer, and building image proxies
 * whose crop and transform are corrected for JPEG orientation. No other state is shared between
 * methods, so no call order is required.
 */
package app.camera;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.util.Size;
import android.view.ContextThemeWrapper;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.o0_2;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;
import androidx.camera.core.internal.utils.a_2;

import apkmanager.stringen.v1.Tag;

import app.audio.SampleFiller;
import app.buffer.BufferConsumer;
import ga.BundleMapper;
import app.capture.ImageBundle;
import app.capture.ImageHolder;
import app.codec.Codec;
import app.codec.CodecFactory;
import threads.BufferFactory;
import app.component.Callback;
import app.config.ByteStreamKey;
import app.config.Loader;
import app.config.LoaderRegistry;
import app.config.SessionFactory;
import app.config.StreamLoader;
import app.crypto.MetaProvider;
import com.google.firebase.components.ComponentContainer;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.factory.PluginHelper;
import app.features.ComponentKey;
import app.features.FileUriUtils;
import app.features.InstallIdStore;
import app.frame.ImageProxyImpl;
import app.imageproxy.ImageFrame;
import android.view.inputmethod.InputConnection;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.Options;
import app.load.ResourceDecoder;
import app.media.ConfigStore;
import app.pool.FrameCheck;
import corequirks.QuirkRegistry;
import com.bumptech.glide.load.engine.Resource;
import app.session.ConfigProvider;
import app.stream.FrameReader;
import app.stream.RotationUtils;
import app.tasks2.SuccessContinuation;
import app.tasks2.TaskImpl;
import app.video.ByteBufferSource;
import androidx.emoji2.text.EmojiSpan;
import app.video.DataSource;
import app.view.Editor;

import barcode.BarcodeScannerImpl;

import com.bumptech.glide.load.EncodeStrategy;
import com.google.android.gms.internal.mlkit_vision_common.f0_2;
import com.google.common.collect.ImmutableList;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MediaHelper implements SuccessContinuation, SessionFactory, DataSource, MetaProvider, ResourceDecoder, SampleFiller, Codec, Editor, Callback {
    /**
     * Set by every constructor: the int constructor accepts any value, while the others fix it at
     * 3, 8 or 20. Only createComponent reads it, where 22 selects FileUriUtils and every other
     * value selects InstallIdStore.
     */
    public final int kind;

    public MediaHelper(int n) {
        this.kind = n;
    }

    /**
     * Fixes kind at 3, so createComponent takes its default branch for instances built this way.
     */
    public MediaHelper(ContextThemeWrapper contextThemeWrapper) {
        this.kind = 3;
        new StringBuilder().append(contextThemeWrapper.getPackageName()).append(Tag._se_v1("").intern());
    }

    /**
     * Fixes kind at 8; the scanner and both ints are not stored.
     */
    public MediaHelper(BarcodeScannerImpl barcodeScannerImpl, int n, int n2) {
        this.kind = 8;
    }

    /**
     * Fixes kind at 20; the executor is not stored.
     */
    public MediaHelper(DartExecutor dartExecutor) {
        this.kind = 20;
    }

    /**
     * Walks a fixed key list and copies each value the source holds into the target, then saves
     * the target once; an IOException from save propagates to the caller.
     */
    public static void copyValues(ConfigStore from, ConfigStore to) throws IOException {
        String str = Tag._se_v1("").intern();
        String strLast = Tag._se_v1("").intern();
        for (String str2 : Arrays.asList(
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                Tag._se_v1("").intern(), Tag._se_v1("").intern(), Tag._se_v1("").intern(),
                str, strLast)) {
            // Keys whose source value is null are skipped, so the target keeps whatever it already
            // had for them rather than being cleared.
            if (from.get(str2) != null) {
                to.set(str2, from.get(str2));
            }
        }
        to.save();
    }

    /**
     * Maps each element to a Bundle with BundleMapper, stores that list and j under two keys of
     * one outer Bundle, and returns the Parcel-marshalled bytes; list order is preserved and an
     * empty list still yields a bundle holding an empty list.
     */
    public static <T> byte[] serializeBundle(ImmutableList<T> immutableList, long j) {
        BundleMapper bundleMapper = new BundleMapper(27);
        ArrayList arrayList = new ArrayList(immutableList.size());
        Iterator<T> it = immutableList.iterator();
        while (it.hasNext()) {
            arrayList.add((Bundle) bundleMapper.map(it.next()));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(Tag._se_v1("").intern(), arrayList);
        bundle.putLong(Tag._se_v1("").intern(), j);
        // The bytes are taken with marshall before recycle, because a recycled parcel goes back to
        // the pool and must not be read again.
        Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }

    /**
     * Returns true only when emoji spans were found and deleted; with a null editable, negative
     * lengths, a missing cursor or a non-empty selection it returns false and the text is left
     * untouched.
     */
    public static boolean deleteSpansInSelection(InputConnection editorInput, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor qualifies: start != end means a range is selected, and -1 means
        // there is no selection at all.
        if (start == -1 || end == -1 || start != end) {
            return false;
        }
        // In code-point mode a surrogate pair counts as one unit. For "a😀|" with beforeLength 1,
        // start moves from 3 past the low surrogate at 2 and the high surrogate at 1, ending at 1.
        if (inCodePoints) {
            boolean pendingSurrogate;
            // Step back beforeLength code points from the cursor; a broken surrogate pair gives -1.
            int remainingBefore = Math.max(beforeLength, 0);
            int length = editable.length();
            if (start < 0 || length < start || remainingBefore < 0) {
                start = -1;
            } else {
                pendingSurrogate = false;
                while (remainingBefore != 0) {
                    // Running off the front of the text clamps start to 0, unless half of a pair
                    // is pending, which marks the range as broken.
                    if (--start < 0) {
                        start = pendingSurrogate ? -1 : 0;
                        break;
                    }
                    char ch = editable.charAt(start);
                    if (pendingSurrogate) {
                        if (!Character.isHighSurrogate(ch)) {
                            start = -1;
                            break;
                        }
                        remainingBefore--;
                        pendingSurrogate = false;
                    } else if (!Character.isSurrogate(ch)) {
                        remainingBefore--;
                    } else if (Character.isHighSurrogate(ch)) {
                        start = -1;
                        break;
                    } else {
                        pendingSurrogate = true;
                    }
                }
            }
            // Step forward afterLength code points from the cursor; a broken surrogate pair gives -1.
            int remainingAfter = Math.max(afterLength, 0);
            int lengthAfter = editable.length();
            if (end < 0 || lengthAfter < end || remainingAfter < 0) {
                end = -1;
            } else {
                pendingSurrogate = false;
                // index scans forward while end is preset to the text length, so running out of
                // text clamps the range there instead of failing.
                int index = end;
                end = lengthAfter;
                while (true) {
                    if (remainingAfter == 0) {
                        end = index;
                        break;
                    }
                    // Reaching the end with a high surrogate still waiting for its low half means
                    // a broken pair, so end becomes -1.
                    if (index >= lengthAfter) {
                        if (pendingSurrogate) {
                            end = -1;
                        }
                        break;
                    }
                    char ch = editable.charAt(index);
                    if (pendingSurrogate) {
                        if (!Character.isLowSurrogate(ch)) {
                            end = -1;
                            break;
                        }
                        remainingAfter--;
                        index++;
                        pendingSurrogate = false;
                    } else if (!Character.isSurrogate(ch)) {
                        remainingAfter--;
                        index++;
                    } else if (Character.isLowSurrogate(ch)) {
                        end = -1;
                        break;
                    } else {
                        index++;
                        pendingSurrogate = true;
                    }
                }
            }
            // Either bound marked broken makes the whole call fail with nothing deleted.
            if (start == -1 || end == -1) {
                return false;
            }
        } else {
            // In char mode the bounds are simply clamped to the text: a cursor at 2 with
            // beforeLength 5 gives start 0.
            start = Math.max(start - beforeLength, 0);
            end = Math.min(end + afterLength, editable.length());
        }
        // Each emoji span overlapping the range widens it to the span's full extent, so no half
        // emoji is left behind; a range of 3 to 4 touching a span from 2 to 6 becomes 2 to 6.
        EmojiSpan[] spans = editable.getSpans(start, end, EmojiSpan.class);
        if (spans != null && spans.length > 0) {
            for (EmojiSpan span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                start = Math.min(spanStart, start);
                end = Math.max(spanEnd, end);
            }
            start = Math.max(start, 0);
            end = Math.min(end, editable.length());
        } else {
            // With no emoji span in range, nothing is deleted and false is returned.
            return false;
        }
        // The batch edit groups the deletion into a single editor update.
        editorInput.beginBatchEdit();
        editable.delete(start, end);
        editorInput.endBatchEdit();
        return true;
    }

    @Override
    public void interleave(ShortBuffer shortBuffer, ShortBuffer shortBuffer2, int n) {
        if (shortBuffer.remaining() < shortBuffer2.remaining()) {
            SampleFiller.DEFAULT_FILLER.interleave(shortBuffer, shortBuffer2, n);
            return;
        }
        if (shortBuffer.remaining() > shortBuffer2.remaining()) {
            if (shortBuffer.remaining() < shortBuffer2.remaining()) {
                throw new IllegalArgumentException(Tag._se_v1("").intern());
            }
            // A longer source is trimmed to fit: with 10 remaining and room for 6, n2 is 4, the
            // limit is lowered by 4, six samples are copied, then the limit is restored and the
            // position moved to it, so the four extra samples count as consumed and are dropped.
            int n2 = shortBuffer.remaining() - shortBuffer2.remaining();
            ((Buffer) shortBuffer).limit(shortBuffer.limit() - n2);
            shortBuffer2.put(shortBuffer);
            ((Buffer) shortBuffer).limit(shortBuffer.limit() + n2);
            ((Buffer) shortBuffer).position(shortBuffer.limit());
            return;
        }
        if (shortBuffer.remaining() > shortBuffer2.remaining()) {
            throw new IllegalArgumentException(Tag._se_v1("").intern());
        }
        // Equal counts copy directly and fill the destination exactly.
        shortBuffer2.put(shortBuffer);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options decodeOptions) {
        return EncodeStrategy.SOURCE;
    }

    @Override
    public TaskImpl then(Object object) {
        return f0_2.forResult((List) object);
    }

    @Override
    public Object getMessageDigest(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider falls back to the default provider lookup; an unknown algorithm throws
        // NoSuchAlgorithmException in both cases.
        if (provider == null) {
            return MessageDigest.getInstance(algorithm);
        }
        return MessageDigest.getInstance(algorithm, provider);
    }

    @Override
    public boolean writeBufferToFile(Object object, File file, Options decodeOptions) {
        GifDrawable resourceWrapper = (GifDrawable) ((Resource) object).get();
        try {
            ByteBufferUtil.toFile(resourceWrapper.getBuffer(), file);
            return true;
        } catch (IOException iOException) {
            String tag = Tag._se_v1("").intern();
            if (Log.isLoggable(tag, Log.WARN)) {
                Log.w(tag, Tag._se_v1("").intern(), iOException);
            }
            return false;
        }
    }

    /**
     * For JPEG frames the bytes of plane 0 are parsed into a FrameReader so the rotation already
     * stored in the JPEG can be subtracted; other formats keep the holder's crop, rotation and
     * matrix unchanged.
     */
    public Object createImageProxy(Object object) throws ImageCaptureException {
        ImageBundle imageBundle = (ImageBundle) object;
        ImageFrame image = imageBundle.image;
        ImageHolder imageHolder = imageBundle.holder;
        FrameReader frameReader;
        if (a_2.isJpegFormat(image.getFormat())) {
            try {
                BufferFactory bufferFactory = FrameReader.BUFFER_FACTORY;
                ByteBuffer byteBuffer = image.getPlanes()[0].getBuffer();
                ((Buffer) byteBuffer).rewind();
                // The array is sized to capacity rather than limit, so get reads the whole
                // capacity and requires limit to equal capacity, otherwise it throws
                // BufferUnderflowException.
                byte[] bytes = new byte[byteBuffer.capacity()];
                byteBuffer.get(bytes);
                ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                frameReader = new FrameReader(new ConfigStore(stream));
                ((Buffer) image.getPlanes()[0].getBuffer()).rewind();
            } catch (IOException iOException) {
                // A failure while parsing the JPEG data surfaces as an ImageCaptureException with
                // ERROR_FILE_IO.
                throw new ImageCaptureException(ImageCapture.ERROR_FILE_IO, Tag._se_v1("").intern(), iOException);
            }
        } else {
            frameReader = null;
        }
        // When the rotation-option quirk is registered, the JPEG correction is skipped and control
        // falls through to the holder-values path below.
        if (QuirkRegistry.quirks.get(ImageCaptureRotationOptionQuirk.class) != null) {
            Config.Option<Integer> option = o0_2.ROTATION;
        } else if (a_2.isJpegFormat(image.getFormat())) {
            FrameCheck.checkNotNull(frameReader, Tag._se_v1("").intern());
            Size size = new Size(image.getWidth(), image.getHeight());
            // Only the rotation not already stored in the JPEG is applied: holder 90 with stored
            // 90 gives 0 and no swap, while holder 90 with stored 0 gives 90, turning 640x480 into
            // 480x640.
            int rotationDegrees = imageHolder.rotationDegrees - frameReader.getRotation();
            Size rotatedSize;
            if (RotationUtils.swapsDimensions(RotationUtils.normalizeDegrees(rotationDegrees))) {
                rotatedSize = new Size(size.getHeight(), size.getWidth());
            } else {
                rotatedSize = size;
            }
            Matrix matrix = RotationUtils.createTransform(new RectF(0.0f, 0.0f, size.getWidth(), size.getHeight()),
                    new RectF(0.0f, 0.0f, rotatedSize.getWidth(), rotatedSize.getHeight()), rotationDegrees, false);
            Rect rect = imageHolder.cropRect;
            RectF rectF = new RectF(rect);
            matrix.mapRect(rectF);
            // Rotation can leave left greater than right, so the mapped rect is sorted before
            // rounding to integer pixels.
            rectF.sort();
            Rect cropRect = new Rect();
            rectF.round(cropRect);
            int rotation = frameReader.getRotation();
            Matrix holderMatrix = imageHolder.transformMatrix;
            Matrix sensorToBufferTransform = new Matrix(holderMatrix);
            // postConcat applies the new rotation after the holder's matrix, giving a transform
            // from sensor coordinates to the rotated buffer.
            sensorToBufferTransform.postConcat(matrix);
            // The capture result comes from the image info when it is a ConfigProvider; otherwise
            // an empty result stands in.
            CameraCaptureResult captureResult = image.getInfo() instanceof ConfigProvider ? ((ConfigProvider) image.getInfo()).captureResult : CameraCaptureResult.EmptyCameraCaptureResult.create();
            image.getFormat();
            return new ImageProxyImpl(image, frameReader, image.getFormat(), rotatedSize, cropRect, rotation, sensorToBufferTransform, captureResult);
        }
        // Non-JPEG or quirk frames pass the holder's crop, rotation and matrix through with the
        // unrotated size.
        Rect rect = imageHolder.cropRect;
        int rotationDegrees = imageHolder.rotationDegrees;
        Matrix matrix = imageHolder.transformMatrix;
        CameraCaptureResult captureResult = image.getInfo() instanceof ConfigProvider ? ((ConfigProvider) image.getInfo()).captureResult : CameraCaptureResult.EmptyCameraCaptureResult.create();
        Size size = new Size(image.getWidth(), image.getHeight());
        if (a_2.isJpegFormat(image.getFormat())) {
            FrameCheck.checkNotNull(frameReader, Tag._se_v1("").intern());
        }
        return new ImageProxyImpl(image, frameReader, image.getFormat(), size, rect, rotationDegrees, matrix, captureResult);
    }

    @Override
    public void processBuffer(ByteBuffer byteBuffer, BufferConsumer bufferConsumer) {
        CodecFactory.INSTANCE.getClass();
        CodecFactory.consume(byteBuffer);
    }

    @Override
    public void setExtractorSource(MediaExtractor mediaExtractor, Object object) throws IOException {
        // The object must be a ByteBuffer, which is wrapped so the extractor reads media straight
        // from memory; any other type throws ClassCastException.
        mediaExtractor.setDataSource(new ByteBufferSource((ByteBuffer) object));
    }

    @Override
    public Loader build(LoaderRegistry loaderRegistry) {
        // Wraps the registry's loader from ByteStreamKey to InputStream in a StreamLoader built
        // with 1.
        return new StreamLoader(loaderRegistry.build(ByteStreamKey.class, InputStream.class), 1);
    }

    /**
     * Deliberately a no-op, so scroll-limit events are ignored.
     */
    @Override
    public void onScrollLimit(int n, int n2, int n3, boolean bl) {
    }

    /**
     * Deliberately a no-op, so scroll-progress events are ignored.
     */
    @Override
    public void onScrollProgress(int n, int n2, int n3, int n4) {
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object object) {
        // Same wrapping as the extractor path, applied to a metadata retriever.
        mediaMetadataRetriever.setDataSource(new ByteBufferSource((ByteBuffer) object));
    }

    @Override
    public Object createComponent(ComponentContainer clientSettings) {
        switch (this.kind) {
            case 22: {
                Object component = FileUriUtils.instance;
                ComponentKey componentKey = (ComponentKey) clientSettings.get(ComponentKey.class);
                return new FileUriUtils();
            }
            default: {
                Object component = InstallIdStore.COMPONENT;
                Context context = (Context) clientSettings.get(Context.class);
                return new InstallIdStore(context);
            }
        }
    }
}
