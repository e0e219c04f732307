/*
 * Checks that building a FlutterEngine on the Robolectric application registers GarsaRioPlugin and
 * that the plugin hands that application to GarsaRioAndroidHelper as its static context.
 */
package app.garsario;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.alexmercerind.mediakitandroidhelper.GarsaRioAndroidHelper;
import io.flutter.embedding.engine.FlutterEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GarsaRioPluginTest {
    @Test
    public void registeredPluginHandsTheApplicationContextOnDespiteTheMissingNativeLibrary() {
        Application app = RuntimeEnvironment.getApplication();
        // Constructing the engine is what registers the plugins, since no registration call is
        // made here.
        FlutterEngine engine = new FlutterEngine(app);
        assertTrue(engine.getPlugins().has(GarsaRioPlugin.class));
        // assertSame demands the very same Application instance, not just an equal context.
        assertSame(app, GarsaRioAndroidHelper.getApplicationContext());
    }
}
