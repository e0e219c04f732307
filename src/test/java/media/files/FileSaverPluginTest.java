/*
 * Tests the file_saver plugin inside a real FlutterEngine attached to a Robolectric activity.
 * Method calls go through the engine's Dart executor via DartSide. Picker results are fed in
 * through the activity control surface, which passes them to the listener the plugin registered,
 * and the plugin answers them through the pending result set in setUp.
 */
package media.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.DartSide;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * file_saver: every hidden method name is "", so the first branch (the SDK version) answers every call
 * named ""; the picker's result comes back through the activity-result listener the plugin registers.
 */
@RunWith(RobolectricTestRunner.class)
public class FileSaverPluginTest {
    private FlutterEngine engine;
    private FileSaverPlugin plugin;
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        plugin = new FileSaverPlugin();
        // every hidden channel name is "": the plugin registered last holds it, so this one is registered again last
        engine.getPlugins().remove(FileSaverPlugin.class);
        engine.getPlugins().add(plugin);
        engine.getActivityControlSurface().attachToActivity(Robolectric.buildActivity(Activity.class).setup().get(), null);
        // Answers are appended to answers in arrival order. The cancelled-pick test expects a
        // failure to show up there as the string error.
        plugin.setPendingResult(DartSide.answersInto(answers));
    }

    @Test
    public void answersTheSdkVersionAndRejectsOtherMethods() {
        assertEquals(Build.VERSION.SDK_INT, DartSide.call(engine.getDartExecutor(), "", "", null));
        assertSame(DartSide.NOT_IMPLEMENTED, DartSide.call(engine.getDartExecutor(), "", "saveFile", null));
    }

    @Test
    public void pickedFilesComeBackAsTheirUris() {
        Intent single = new Intent().setData(Uri.parse("content://docs/1"));
        // Request code 1001 belongs to the plugin. A single picked document arrives in the
        // intent's data and is answered as a one-element list of its URI string, and the listener
        // returns true to claim the result.
        assertTrue(engine.getActivityControlSurface().onActivityResult(1001, Activity.RESULT_OK, single));
        Intent several = new Intent();
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://docs/2"));
        clip.addItem(new ClipData.Item(Uri.parse("content://docs/3")));
        // Several picked documents arrive as ClipData items, and their URIs are answered in item
        // order: 2, then 3.
        several.setClipData(clip);
        engine.getActivityControlSurface().onActivityResult(1001, Activity.RESULT_OK, several);
        assertEquals(List.of(List.of("content://docs/1"), List.of("content://docs/2", "content://docs/3")), answers);
    }

    @Test
    public void aCancelledPickIsAnErrorAndOtherRequestsAreNotTaken() {
        engine.getActivityControlSurface().onActivityResult(1001, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("error"), answers);
        // Request code 7 is not the plugin's, so the control surface reports it as unhandled.
        assertFalse(engine.getActivityControlSurface().onActivityResult(7, Activity.RESULT_OK, new Intent()));
    }
}
