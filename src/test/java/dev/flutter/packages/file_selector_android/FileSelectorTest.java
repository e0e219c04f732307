/*
 * Runs FileSelectorAndroidPlugin inside a FlutterEngine attached to a Robolectric Activity and
 * checks its pick flows from request to reply. FilesProvider answers metadata queries for one
 * document URI, and the shadow content resolver supplies that document's bytes. Each test either
 * sends a message through the engine's Dart executor or calls FileSelectorMessageHandler directly.
 * It then takes the intent the plugin started and feeds a result back through the activity control
 * surface. The static displayName is shared with the provider, so setUp resets it before every
 * test.
 */
package dev.flutter.packages.file_selector_android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import app.camerax.handler.TaggedHolder;
import io.flutter.embedding.engine.FlutterEngine;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FileSelectorTest {
    static final byte[] DATA = "hello".getBytes();
    /**
     * Read by FilesProvider on each query, so a test can change the name it serves; setUp restores
     * the default.
     */
    static String displayName = "notes.txt";
    private static final Uri URI = Uri.parse("content://files.test/doc/1");

    /** Serves one file; its hidden columns are all named "", so name and size share one column. */
    public static class FilesProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The answer depends on the projection. A query asking for DISPLAY_NAME gets one row
            // holding displayName. Any other query, a null projection included, gets a single
            // column named "" holding the size, which is 5 for "hello".
            boolean named = projection != null && Arrays.asList(projection).contains(OpenableColumns.DISPLAY_NAME);
            MatrixCursor cursor = new MatrixCursor(new String[]{named ? OpenableColumns.DISPLAY_NAME : ""});
            cursor.addRow(new Object[]{named ? displayName : DATA.length});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "text/plain";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Activity activity;
    private FlutterEngine engine;

    @Before
    public void setUp() {
        displayName = "notes.txt";
        // Registers the provider under the authority of URI, so queries on URI reach it.
        Robolectric.setupContentProvider(FilesProvider.class, "files.test");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Streams opened on URI come from this supplier, each a fresh stream over DATA.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(URI, () -> new ByteArrayInputStream(DATA));
        engine = new FlutterEngine(RuntimeEnvironment.getApplication(), false);
        engine.getPlugins().add(new FileSelectorAndroidPlugin());
        // Attaching after the plugin is added lets the plugin see the activity it launches pick
        // intents from.
        engine.getActivityControlSurface().attachToActivity(activity, null);
    }

    @Test
    public void directoryPickIsLaunchedAndItsResultAnswered() {
        // The three handlers share the hidden channel name "": the last one, the directory pick, holds it.
        AtomicReference<Object> answer = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart("", FileSelectorApiCodec.INSTANCE.encodeMessage(Collections.singletonList("content://files.test/start")),
                reply -> answer.set(FileSelectorApiCodec.INSTANCE.decodeMessage(reply)));
        // Runs the queued main-thread work; the reply must still be empty afterwards, since the
        // directory pick answers only once its activity result arrives.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(answer.get());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, started.intent.getAction());
        // The start directory is expected as a Uri extra under the key "".
        assertEquals(Uri.parse("content://files.test/start"), started.intent.getParcelableExtra("", Uri.class));
        // Reusing the request code the plugin started with routes the result back to the plugin.
        engine.getActivityControlSurface().onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().setData(URI));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(URI.toString()), answer.get());
    }

    @SuppressWarnings("unchecked")
    private List<Object> open(int kind, FileTypes types, int resultCode, Intent data) {
        // Takes the handler of the plugin instance the engine holds, so results delivered through
        // the engine reach the same holder.
        TaggedHolder holder = ((FileSelectorAndroidPlugin) engine.getPlugins().get(FileSelectorAndroidPlugin.class)).handler;
        AtomicReference<Object> answer = new AtomicReference<>();
        // kind selects the pick flow; the arguments are a null first entry and the file types, and
        // the reply list lands in answer.
        new FileSelectorMessageHandler(holder, kind).onMessage(Arrays.asList(null, types), answer::set);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.getAction());
        engine.getActivityControlSurface().onActivityResult(started.requestCode, resultCode, data);
        return (List<Object>) answer.get();
    }

    private static FileTypes types(List<String> mimeTypes, List<String> extensions) {
        FileTypes types = new FileTypes();
        types.mimeTypes = mimeTypes;
        types.extensions = extensions;
        return types;
    }

    @Test
    public void openedFileIsCopiedIntoTheCacheAndDescribed() throws IOException {
        List<Object> reply = open(0, types(Collections.singletonList("text/plain"), new ArrayList<>()), Activity.RESULT_OK, new Intent().setData(URI));
        FileResponse info = (FileResponse) reply.get(0);
        assertArrayEquals(DATA, info.bytes);
        assertEquals(Long.valueOf(DATA.length), info.size);
        // The name comes from the shared "" column, so it holds the size as text, "5", while the
        // copy below is named from the DISPLAY_NAME query.
        assertEquals("5", info.name);
        assertEquals("text/plain", info.mimeType);
        assertNull(info.error);
        File copy = new File(info.path);
        assertEquals("notes.txt", copy.getName());
        // Canonical paths resolve links and dot segments, so the prefix check shows the copy
        // really lies inside the cache directory.
        assertTrue(copy.getCanonicalPath().startsWith(activity.getCacheDir().getCanonicalPath()));
        assertArrayEquals(DATA, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void aTraversalNameIsRefusedWithAnError() {
        // A name whose parent segments would place the copy outside the cache directory.
        displayName = "../../escape.txt";
        FileResponse info = (FileResponse) open(0, types(new ArrayList<>(), new ArrayList<>()), Activity.RESULT_OK, new Intent().setData(URI)).get(0);
        assertEquals(GeneratedFileSelectorApi.FileSelectorExceptionCode.ILLEGAL_ARGUMENT_EXCEPTION, info.error.code);
        // The refused copy leaves the path empty, yet the bytes are still returned.
        assertEquals("", info.path);
        assertArrayEquals(DATA, info.bytes);
    }

    @Test
    public void cancelledPicksAnswerNothingAndSeveralTypesGoIntoTheExtra() {
        Intent intent = new Intent();
        // With two MIME types, the intent type is expected to be "" and both types go into the
        // string array extra under "".
        TaggedHolder.setIntentMimeTypes(intent, types(Arrays.asList("image/png", "text/plain"), new ArrayList<>()));
        assertEquals("", intent.getType());
        assertEquals(2, intent.getStringArrayExtra("").length);
        // A cancelled pick answers a list holding null for kind 0, and a list holding an empty
        // list for kind 1.
        assertEquals(Collections.singletonList(null), open(0, types(new ArrayList<>(), new ArrayList<>()), Activity.RESULT_CANCELED, null));
        assertEquals(Collections.singletonList(new ArrayList<>()), open(1, types(new ArrayList<>(), new ArrayList<>()), Activity.RESULT_CANCELED, null));
    }

    @Test
    public void withoutAnActivityTheRequestFails() {
        AtomicReference<Object> answer = new AtomicReference<>();
        // A holder without an activity cannot start a pick; its reply is expected to have three
        // entries, unlike the one-entry replies above.
        new FileSelectorMessageHandler(new TaggedHolder(null, 0), 2).onMessage(Collections.singletonList(null), answer::set);
        assertEquals(3, ((List<?>) answer.get()).size());
        // getFileInfo likewise returns null without an activity.
        assertNull(new TaggedHolder(null, 0).getFileInfo(URI));
    }
}
