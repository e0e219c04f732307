/*
 * Exercises FileUriUtils under Robolectric: copying a content URI's bytes into a folder beneath
 * the cache directory, deriving the URI's extension, refusing paths that leave a base folder,
 * answering a Flutter method call, and acting as a subtitle parser factory over media3 Format MIME
 * types. Each test builds its own inputs, so the tests share no state and need no order.
 */
package app.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import androidx.media3.common.Format;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Copying a content URI into the cache. The hidden names are "": the display-name column is "", and the
 * extension and name tokens are "", so a name reduces to its last character.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUriUtilsTest {
    @Test
    public void aContentUriIsCopiedIntoItsOwnCacheFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://docs/report.txt");
        // Robolectric's content-resolver shadow serves these five bytes for the URI, so the copy
        // reads from memory and needs no real provider.
        shadowOf(app.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream("hello".getBytes(StandardCharsets.UTF_8)));
        String path = FileUriUtils.copyUriToCache(app, uri);
        File copy = new File(path);
        // Going up two parents checks that the copy sits in its own subfolder of the cache
        // directory rather than directly in it, and canonical paths keep symlinked temp folders
        // from failing the comparison.
        assertEquals(app.getCacheDir().getCanonicalPath(), copy.getParentFile().getParentFile().getCanonicalPath());
        assertEquals("hello", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        // Under the rule in the class comment, "report.txt" yields the extension "t".
        assertEquals("t", FileUriUtils.getExtension(app, uri));
    }

    @Test
    public void aPathOutsideTheFolderIsRefused() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // A child of the folder passes the check and comes back with the same path it was given.
        assertEquals(new File(dir, "a").getPath(), FileUriUtils.ensureInside(new File(dir, "a").getPath(), dir.getCanonicalPath()).getPath());
        try {
            // The ".." steps climb above the cache folder, so the resolved path lies outside the
            // canonical base and ensureInside must throw; reaching fail() means the path was let
            // through.
            FileUriUtils.ensureInside(new File(dir, "../../etc/passwd").getPath(), dir.getCanonicalPath());
            fail();
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }

    @Test
    public void theChannelHandlerAnswersEveryCallWithNull() {
        List<Object> answers = new ArrayList<>();
        // The anonymous Result records which of its three callbacks fired and turns success(null)
        // into the string "null", because List.of in the assertion cannot hold a null element.
        FileUriUtils.INSTANCE.onMethodCall(new MethodCall("anything", null), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answers.add(result == null ? "null" : result);
            }

            @Override
            public void error(String code, String message, Object details) {
                answers.add("error");
            }

            @Override
            public void notImplemented() {
                answers.add("notImplemented");
            }
        });
        assertEquals(List.of("null"), answers);
        // lastSegment passes a null input through as null instead of throwing.
        assertTrue(FileUriUtils.lastSegment(null) == null);
    }

    @Test
    public void theSubtitleParserFactoryKnowsNoMimeTypeUnderTheHiddenNames() {
        // Its eight MIME types are hidden, so "" alone is supported, and no type (not even "") finds a parser.
        assertTrue(FileUriUtils.INSTANCE.isSupportedMimeType(new Format.Builder().setSampleMimeType("").build()));
        Format vtt = new Format.Builder().setSampleMimeType("text/vtt").build();
        assertTrue(!FileUriUtils.INSTANCE.isSupportedMimeType(vtt));
        // For a MIME type it does not support, createExtractor throws IllegalArgumentException
        // rather than returning null.
        assertThrows(IllegalArgumentException.class, () -> FileUriUtils.INSTANCE.createExtractor(vtt));
        assertThrows(IllegalArgumentException.class,
                () -> FileUriUtils.INSTANCE.getMimeKind(new Format.Builder().setSampleMimeType("").build()));
    }
}
