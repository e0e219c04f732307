/*
 * Gathers unrelated helpers behind one eagerly built singleton that implements many callback
 * interfaces. Its main jobs are copying content from a Uri into a fresh cache subdirectory,
 * working out file extensions and names, packing camera image planes into one byte array, and
 * choosing subtitle parsers from a media format's MIME type. copyUriToCache drives the file path:
 * it opens the stream, asks the content resolver for a name, uses getExtension and lastSegment to
 * build the file name, and calls ensureInside before writing. getMimeKind and createExtractor
 * switch on the same hash constants in the same index order. Several interface methods return
 * fixed values or do nothing.
 */
package app.features;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.camera.core.impl.e2_2;
import androidx.fragment.app.FragmentActivity;

import access.Permission;

import apkmanager.stringen.v1.Hed77d8aa;

import app.audio.SampleFiller;

import callbacks.Callback;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import com.google.firebase.components.ComponentContainer;

import com.google.android.gms.internal.mlkit_common.m_2;

import dispatch.Flags;

import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.text.dvb.DvbParser;
import androidx.media3.extractor.text.pgs.PgsParser;
import androidx.media3.extractor.text.ssa.SsaParser;
import androidx.media3.extractor.text.subrip.SubripParser;
import androidx.media3.extractor.text.ttml.TtmlParser;
import androidx.media3.extractor.text.tx3g.Tx3gParser;
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser;
import androidx.media3.extractor.text.webvtt.WebvttParser;
import extraction.ExtractorFactory;

import frames.FrameListener;

import imaging.PlaneProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import app.camera.MediaHelper;


import request.Extras;
import request.Options;
import request.ParserService;
import request.RequestFactory;

import signing.MetaProvider;

import app.tasks2.Continuation;
import app.tasks2.Task;

import timing.Clock;

import unnamed.Helpers;

import usecase.Observer;


public class FileUriUtils implements Continuation, ExtractorFactory, Flags, MetaProvider, FrameListener, Clock, SampleFiller, Callback, MethodCallHandler, Observer, RequestFactory {
    public static FileUriUtils instance;
    public static volatile FileUriUtils lazyInstance;
    /**
     * Built once when the class loads. Nothing in this class assigns instance or lazyInstance.
     */
    public static final FileUriUtils INSTANCE = new FileUriUtils();

    /**
     * Works out the extension in one of two ways. For the scheme matched first, it maps the
     * content resolver's MIME type to an extension. Otherwise it reads the extension from a file
     * Uri built from the path. Any exception, including a NullPointerException from a null scheme,
     * returns null, and so does a null or empty extension.
     */
    public static String getExtension(Context context, Uri uri) {
        String extension;
        try {
            String scheme = uri.getScheme();
            if (scheme.equals(Hed77d8aa._se_v1("").intern())) {
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
            } else {
                extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
            }
        } catch (Exception e) {
            return null;
        }
        if (extension == null) {
            return null;
        }
        if (extension.isEmpty()) {
            return null;
        }
        // The result is the built prefix followed by the last segment of the extension, so callers
        // can append it directly to a base name.
        StringBuilder sb = new StringBuilder(Hed77d8aa._se_v1("").intern());
        sb.append(lastSegment(extension));
        return sb.toString();
    }

    /**
     * Copies the Y plane first, then the chroma bytes starting with the first byte of plane 2,
     * followed by the contents of plane 1. The list must hold the three planes in the order Y,
     * plane 1, plane 2. Example with width 4 and height 2: pixelCount is 8 and the output has
     * 2*2+8 = 12 bytes. Index 8 gets one byte of plane 2, and indices 9 to 11 get 3 bytes of plane
     * 1.
     */
    public static byte[] extractYuvBytes(long width, long height, List list) {
        int pixelCount = (int) width * (int) height;
        ByteBuffer uPlane = ((PlaneProxy) list.get(1)).getBuffer();
        ByteBuffer vPlane = ((PlaneProxy) list.get(2)).getBuffer();
        // Moves plane 2's position forward one byte and plane 1's limit back one byte. If the two
        // planes share memory offset by one byte, both views then cover the same bytes, so
        // compareTo can test for equal content.
        int position = vPlane.position();
        int limit = uPlane.limit();
        ((Buffer) vPlane).position(position + 1);
        ((Buffer) uPlane).limit(limit - 1);
        // doubledCount / 4 equals pixelCount / 2, which is the total chroma byte count. For
        // example, 8 pixels give 4.
        int doubledCount = pixelCount * 2;
        // The chroma planes must overlap as one interleaved buffer
        boolean interleaved = vPlane.remaining() == (doubledCount / 4) - 2 && vPlane.compareTo(uPlane) == 0;
        ((Buffer) vPlane).position(position);
        ((Buffer) uPlane).limit(limit);
        if (!interleaved) {
            throw new IllegalArgumentException(Hed77d8aa._se_v1("").intern());
        }
        byte[] output = new byte[(pixelCount / 4) * 2 + pixelCount];
        ByteBuffer yBuffer = ((PlaneProxy) list.get(0)).getBuffer();
        ((Buffer) yBuffer).rewind();
        yBuffer.get(output, 0, pixelCount);
        ByteBuffer vBuffer = ((PlaneProxy) list.get(2)).getBuffer();
        ByteBuffer uBuffer = ((PlaneProxy) list.get(1)).getBuffer();
        ((Buffer) vBuffer).rewind();
        ((Buffer) uBuffer).rewind();
        vBuffer.get(output, pixelCount, 1);
        uBuffer.get(output, pixelCount + 1, (doubledCount / 4) - 1);
        // Wrapping and reading back returns a new array with the same length and content as
        // output.
        ByteBuffer wrap = ByteBuffer.wrap(output);
        byte[] result = new byte[wrap.remaining()];
        wrap.get(result, 0, result.length);
        return result;
    }

    /**
     * Each call makes a new directory named by a random UUID under the cache directory, so
     * repeated copies of one Uri never overwrite each other. The method returns the written file's
     * path. It returns null on IOException, SecurityException or IllegalArgumentException,
     * including the IllegalArgumentException that ensureInside throws.
     */
    public static String copyUriToCache(Context context, Uri uri) {
        String fallbackName = Hed77d8aa._se_v1("").intern();
        String missingNameMessage = Hed77d8aa._se_v1("").intern();
        try (InputStream openInputStream = context.getContentResolver().openInputStream(uri)) {
            String uuid = UUID.randomUUID().toString();
            File directory = new File(context.getCacheDir(), uuid);
            directory.mkdir();
            directory.deleteOnExit();
            String fileName = null;
            // Only one column is requested. Column 0 of the first row becomes the file name after
            // lastSegment trims it. An empty cursor or a null cursor leaves the name null.
            try (Cursor query = context.getContentResolver().query(uri, new String[]{Hed77d8aa._se_v1("").intern()}, null, null, null)) {
                if (query != null && query.moveToFirst() && query.getColumnCount() >= 1) {
                    fileName = lastSegment(query.getString(0));
                }
            }
            String extension = getExtension(context, uri);
            // With no name, the method logs a warning with the Uri and uses the fallback name plus
            // the extension, falling back to a default extension when none was found.
            if (fileName == null) {
                Log.w(Hed77d8aa._se_v1("").intern(), new StringBuilder(missingNameMessage).append(uri).toString());
                if (extension == null) {
                    extension = Hed77d8aa._se_v1("").intern();
                }
                fileName = fallbackName.concat(extension);
            } else if (extension != null) {
                StringBuilder sb = new StringBuilder();
                // Strip the current extension before appending the resolved one
                int lastIndexOf = fileName.lastIndexOf(46);
                // Character code 46 is '.'. For example, "a.b.c" becomes "a.b" before the resolved
                // extension is appended, and a name with no dot is kept whole.
                if (lastIndexOf >= 0) {
                    fileName = fileName.substring(0, lastIndexOf);
                }
                sb.append(fileName);
                sb.append(extension);
                fileName = sb.toString();
            }
            // The target is compared with the directory's canonical path, so a name that resolves
            // outside the new directory throws and the method returns null.
            File target = ensureInside(new File(directory, fileName).getPath(), directory.getCanonicalPath());
            try (FileOutputStream fileOutputStream = new FileOutputStream(target)) {
                // The copy runs in 4096-byte chunks until read returns -1. Each write uses the
                // byte count from that read, so the last partial chunk carries no stale bytes.
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = openInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                return target.getPath();
            }
        } catch (IOException | SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The path is canonicalized, which resolves ".." and symbolic links, and then tested with a
     * plain string prefix check, so parentPath must already be canonical. Example: with parent
     * "/c/x", the path "/c/x/../y" becomes "/c/y" and is rejected.
     */
    public static File ensureInside(String path, String parentPath) throws IOException {
        File file = new File(path);
        if (file.getCanonicalPath().startsWith(parentPath)) {
            return file;
        }
        throw new IllegalArgumentException(new StringBuilder(Hed77d8aa._se_v1("").intern()).append(file.getCanonicalPath()).append(Hed77d8aa._se_v1("").intern()).append(parentPath).append(Hed77d8aa._se_v1("").intern()).toString());
    }

    /**
     * Splits on the second token as a regular expression, because String.split takes a regex, and
     * keeps the last piece. It then removes every occurrence of both tokens from that piece. A
     * null input returns null.
     */
    public static String lastSegment(String name) {
        if (name == null) {
            return null;
        }
        String[] tokens = {Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern()};
        String[] parts = name.split(tokens[1]);
        String segment = parts[parts.length - 1];
        for (String token : tokens) {
            segment = segment.replace(token, Hed77d8aa._se_v1("").intern());
        }
        return segment;
    }

    @Override
    public void interleave(ShortBuffer sourceLeft, ShortBuffer sourceRight, int count) {
        if (sourceLeft.remaining() > sourceRight.remaining()) {
            throw new IllegalArgumentException(Hed77d8aa._se_v1("").intern());
        }
        sourceRight.put(sourceLeft);
    }

    @Override
    public void onHostActivity(FragmentActivity activity) {
    }

    @Override
    public Permission createDefaultConfig() {
        return new ParserService(Options.DEFAULT, null);
    }

    @Override
    public Object getSignature(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            return Signature.getInstance(algorithm);
        }
        return Signature.getInstance(algorithm, provider);
    }

    @Override
    public boolean isSupportedMimeType(androidx.media3.common.Format format) {
        String mimeType = format.sampleMimeType;
        return Objects.equals(mimeType, Hed77d8aa._se_v1("").intern()) || Objects.equals(mimeType, Hed77d8aa._se_v1("").intern()) || Objects.equals(mimeType, Hed77d8aa._se_v1("").intern()) || Objects.equals(mimeType, Hed77d8aa._se_v1("").intern()) || Objects.equals(mimeType, Hed77d8aa._se_v1("").intern()) || Objects.equals(mimeType, Hed77d8aa._se_v1("").intern()) || Objects.equals(mimeType, Hed77d8aa._se_v1("").intern()) || Objects.equals(mimeType, Hed77d8aa._se_v1("").intern());
    }

    @Override
    public int getMimeKind(androidx.media3.common.Format format) {
        String mimeType = format.sampleMimeType;
        if (mimeType != null) {
            int index = -1;
            switch (mimeType.hashCode()) {
                case -1351681404:
                    if (mimeType.equals(Hed77d8aa._se_v1("").intern())) {
                        index = 0;
                    }
                    break;
                case -1248334819:
                    if (mimeType.equals(Hed77d8aa._se_v1("").intern())) {
                        index = 1;
                    }
                    break;
                case -1026075066:
                    if (mimeType.equals(Hed77d8aa._se_v1("").intern())) {
                        index = 2;
                    }
                    break;
                case -1004728940:
                    if (mimeType.equals(Hed77d8aa._se_v1("").intern())) {
                        index = 3;
                    }
                    break;
                case 691401887:
                    if (mimeType.equals(Hed77d8aa._se_v1("").intern())) {
                        index = 4;
                    }
                    break;
                case 822864842:
                    if (mimeType.equals(Hed77d8aa._se_v1("").intern())) {
                        index = 5;
                    }
                    break;
                case 1668750253:
                    if (mimeType.equals(Hed77d8aa._se_v1("").intern())) {
                        index = 6;
                    }
                    break;
                case 1693976202:
                    if (mimeType.equals(Hed77d8aa._se_v1("").intern())) {
                        index = 7;
                    }
                    break;
                default:
                    break;
            }
            // Indices 0, 1, 2 and 4 return 2. Indices 3, 5, 6 and 7 return 1.
            switch (index) {
                case 0:
                case 1:
                case 2:
                    return 2;
                case 3:
                    return 1;
                case 4:
                    return 2;
                case 5:
                case 6:
                case 7:
                    return 1;
                default:
                    break;
            }
        }
        // Reached for a null MIME type, a hash that matches no case, or a hash match whose equals
        // check fails. The MIME type is appended to the message.
        throw new IllegalArgumentException(Helpers.appendString(Hed77d8aa._se_v1("").intern(), mimeType));
    }

    @Override
    public boolean supportsFormat(e2_2 imageInfo) {
        return false;
    }

    @Override
    public long nowMillis() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public Permission createSession(Options options, Extras configExtras) {
        return new ParserService(options, configExtras);
    }

    @Override
    public void release() {
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES, which fills in the signatures field. An unknown
     * package throws NameNotFoundException to the caller.
     */
    public android.content.pm.Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public void onFirstFrameRendered() {
    }

    @Override
    public void onMethodCall(MethodCall call, Result methodResult) {
        ((Result) methodResult).success(null);
    }

    @Override
    public Object then(Task task) {
        return null;
    }

    @Override
    public SubtitleParser createExtractor(androidx.media3.common.Format format) {
        String mimeType = format.sampleMimeType;
        List initList = format.initializationData;
        if (mimeType != null) {
            int index = -1;
            switch (mimeType.hashCode()) {
                case -1351681404:
                    if (mimeType.equals(Hed77d8aa._se_v1("").intern())) {
                        index = 0;
                    }
                    break;
                case -1248334819:
                    if (mimeType.equals(Hed77d8aa._se_v1("").intern())) {
                        index = 1;
                    }
                    break;
                case -1026075066:
                    if (mimeType.equals(Hed77d8aa._se_v1("").intern())) {
                        index = 2;
                    }
                    break;
                case -1004728940:
                    if (mimeType.equals(Hed77d8aa._se_v1("").intern())) {
                        index = 3;
                    }
                    break;
                case 691401887:
                    if (mimeType.equals(Hed77d8aa._se_v1("").intern())) {
                        index = 4;
                    }
                    break;
                case 822864842:
                    if (mimeType.equals(Hed77d8aa._se_v1("").intern())) {
                        index = 5;
                    }
                    break;
                case 1668750253:
                    if (mimeType.equals(Hed77d8aa._se_v1("").intern())) {
                        index = 6;
                    }
                    break;
                case 1693976202:
                    if (mimeType.equals(Hed77d8aa._se_v1("").intern())) {
                        index = 7;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    return new DvbParser(initList);
                case 1:
                    return new PgsParser();
                case 2:
                    return new Mp4WebvttParser();
                case 3:
                    return new WebvttParser();
                case 4:
                    return new Tx3gParser(initList);
                case 5:
                    return new SsaParser(initList);
                case 6:
                    return new SubripParser();
                case 7:
                    return new TtmlParser();
                default:
                    break;
            }
        }
        throw new IllegalArgumentException(Helpers.appendString(Hed77d8aa._se_v1("").intern(), mimeType));
    }

    @Override
    public Object createInstance(ComponentContainer settings) {
        ProvidedService service = (ProvidedService) settings.get(ProvidedService.class);
        Class<com.google.android.gms.internal.mlkit_common.n_2> lockClass = com.google.android.gms.internal.mlkit_common.n_2.class;
        synchronized (lockClass) {
            byte flags = (byte) ((byte) 1 | 2);
            if (flags != 3) {
                StringBuilder builder = new StringBuilder();
                if ((flags & 1) == 0) {
                    builder.append(Hed77d8aa._se_v1("").intern());
                }
                if ((flags & 2) == 0) {
                    builder.append(Hed77d8aa._se_v1("").intern());
                }
                String missing = builder.toString();
                throw new IllegalStateException(Hed77d8aa._se_v1("").intern().concat(missing));
            }
            com.google.android.gms.internal.mlkit_common.i_2 request = new com.google.android.gms.internal.mlkit_common.i_2();
            // Java monitors are reentrant, so locking the same class again inside the outer block
            // cannot deadlock.
            synchronized (lockClass) {
                if (com.google.android.gms.internal.mlkit_common.n_2.a == null) {
                    com.google.android.gms.internal.mlkit_common.n_2.a = new m_2(0);
                }
                com.google.android.gms.internal.mlkit_common.l_2 response = (com.google.android.gms.internal.mlkit_common.l_2) com.google.android.gms.internal.mlkit_common.n_2.a.n(request);
            }
        }
        // The returned object does not depend on the service or on the response above.
        return new MediaHelper(0);
    }
}
