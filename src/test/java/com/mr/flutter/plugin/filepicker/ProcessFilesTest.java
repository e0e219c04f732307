/*
 * Feeds processFiles the kinds of result Intent a document picker can return and records what
 * reaches the Dart side through DartSide.answersInto. Each picked content URI is copied into a
 * file_picker directory, and the paths of the copies are answered in pick order. An absent or
 * empty result answers with an error, and only the first answer is kept. The last test checks that
 * MainThreadResult hands replies made on a worker thread to the main looper.
 */
package com.mr.flutter.plugin.filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.camera.camera2.internal.compat.b_2;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.DartSide;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** file_picker's processFiles: a picker result becomes the paths of the picked files' cached copies, or an error. */
@RunWith(RobolectricTestRunner.class)
public class ProcessFilesTest {
    private final List<Object> answers = new ArrayList<>();
    private Activity activity;
    private FilePickerDelegate delegate;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        delegate = new FilePickerDelegate(DartSide.answersInto(answers));
    }

    /**
     * Serves the text as the document's content through the shadow resolver, so each copy can be
     * checked byte for byte.
     */
    private Uri document(String name, String text) {
        Uri uri = Uri.parse("content://docs/" + name);
        shadowOf(activity.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        return uri;
    }

    @Test
    public void pickedDocumentsBecomeThePathsOfTheirCopies() throws Exception {
        ClipData clip = ClipData.newRawUri("", document("a.txt", "first"));
        clip.addItem(new ClipData.Item(document("b.txt", "second")));
        // The test asserts only the count and the first two copies. This third item shows that a
        // repeated file name still produces an entry.
        clip.addItem(new ClipData.Item(document("photos/a.txt", "third"))); // the same name as the first
        Intent data = new Intent();
        data.setClipData(clip);
        FileUtilsProcessFilesKt.processFiles(data, delegate, activity, 0, false, "any");
        List<?> paths = (List<?>) answers.get(0);
        assertEquals(3, paths.size());
        // The copy keeps the document's name inside its own directory below file_picker.
        assertTrue(((String) paths.get(0)).matches(".*/file_picker/[^/]+/a\\.txt"));
        assertEquals("first", new String(Files.readAllBytes(Paths.get((String) paths.get(0))), StandardCharsets.UTF_8));
        assertEquals("second", new String(Files.readAllBytes(Paths.get((String) paths.get(1))), StandardCharsets.UTF_8));
    }

    @Test
    public void noResultIsAnErrorAndOnlyTheFirstAnswerCounts() {
        // A null intent answers with the error. The valid result that follows adds nothing,
        // because only the delegate's first answer is kept.
        FileUtilsProcessFilesKt.processFiles(null, delegate, activity, 0, false, "any");
        FileUtilsProcessFilesKt.processFiles(new Intent().setData(document("c.txt", "x")), delegate, activity, 0, false, "any");
        assertEquals(List.of("error"), answers);
    }

    @Test
    public void aResultWithoutItemsIsAnError() {
        // An Intent with neither data nor ClipData carries no picked items.
        FileUtilsProcessFilesKt.processFiles(new Intent(), delegate, activity, 0, false, "any");
        assertEquals(List.of("error"), answers);
    }

    @Test
    public void repliesFromAWorkerArriveOnTheMainThread() throws Exception {
        MethodChannel.Result inner = new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answers.add(result + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : ""));
            }

            @Override
            public void error(String code, String message, Object details) {
                answers.add(code + message + details + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : ""));
            }

            @Override
            public void notImplemented() {
            }
        };
        MainThreadResult wrapped = new MainThreadResult(inner, 1);
        Thread worker = new Thread(() -> {
            wrapped.success("ok");
            wrapped.error("code", "message", 1);
        });
        worker.start();
        // Joining first means both calls have returned before the check, so the empty list shows
        // the replies were posted, not delivered directly.
        worker.join();
        assertTrue(answers.isEmpty());
        // Idling runs the two posted replies on the main thread in call order.
        shadowOf(Looper.getMainLooper()).idle();
        new b_2(wrapped, "c", "m", 2, 13).run();
        // Every entry ends in @main, so each reply reached the inner result on the main looper's
        // thread.
        assertEquals(List.of("ok@main", "codemessage1@main", "cm2@main"), answers);
    }
}
