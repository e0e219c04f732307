package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void titlesWithoutTextAreNull() {
        for (int code : new int[] {8, 10, 11, 16, 42}) {
            assertNull(ErrorMessages.getErrorTitle(context, code));
        }
    }

    @Test
    public void resourceTextNeedsThePlayServicesPackage() {
        // No Play services package: no text is found, none is cached.
        assertNull(ErrorMessages.loadResourceString(context, "common_google_play_services_sign_in_failed_text"));
        assertNull(ErrorMessages.getErrorTitle(context, 17));
        assertEquals(0, ErrorMessages.cache.size());
        assertEquals(context.getResources().getConfiguration().getLocales().get(0), ErrorMessages.cachedLocale);
    }

    @Test
    public void appNameFallsBackToPackageName() {
        String name = ErrorMessages.getAppName(context);
        assertEquals(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString(), name);
    }
}
