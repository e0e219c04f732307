/*
 * Checks the texts and titles that ErrorMessages builds from status codes, run under Robolectric
 * where no Play services package is installed. The tests share ErrorMessages' static state and
 * read its cache and cachedLocale fields directly, so they depend on what those fields hold after
 * a lookup.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.base.R;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void titlesWithoutTextAreNull() {
        // These five codes, including 42, which has no entry below, are all expected to give a
        // null title rather than an empty string.
        for (int code : new int[] {8, 10, 11, 16, 42}) {
            assertNull(ErrorMessages.getErrorTitle(context, code));
        }
    }

    @Test
    public void resourceTextNeedsThePlayServicesPackage() {
        // No Play services package: no text is found, none is cached.
        assertNull(ErrorMessages.loadResourceString(context, "common_google_play_services_sign_in_failed_text"));
        assertNull(ErrorMessages.getErrorTitle(context, 17));
        // The failed lookup stores nothing, yet cachedLocale still equals the configuration's
        // first locale afterwards.
        assertEquals(0, ErrorMessages.cache.size());
        assertEquals(context.getResources().getConfiguration().getLocales().get(0), ErrorMessages.cachedLocale);
    }

    @Test
    public void availabilityCodesHaveTheirTextsAndTitles() {
        // Clears the static WearDetector.wearable value so that an earlier test cannot leave it
        // set for the lookups below.
        app.wear.WearDetector.wearable = null;
        String app = ErrorMessages.getAppName(context);
        // Each row is {status code, text resource, title resource}; a title id of 0 marks codes 9
        // and 18, which are expected to have a null title.
        int[][] texts = {{1, R.string.common_google_play_services_install_text, R.string.common_google_play_services_install_title},
            {2, R.string.common_google_play_services_update_text, R.string.common_google_play_services_update_title},
            {3, R.string.common_google_play_services_enable_text, R.string.common_google_play_services_enable_title},
            {9, R.string.common_google_play_services_unsupported_text, 0},
            {18, R.string.common_google_play_services_updating_text, 0}};
        for (int[] t : texts) {
            // Every text takes the app name as its format argument, so the message must equal
            // context.getString(text, app) exactly.
            assertEquals(context.getString(t[1], app), ErrorMessages.getErrorMessage(context, t[0]));
            assertTrue(ErrorMessages.getErrorMessage(context, t[0]).contains(app));
            assertEquals(t[2] == 0 ? null : context.getString(t[2]), ErrorMessages.getErrorTitle(context, t[0]));
        }
        // Code 99 has no entry of its own and gets the unknown-issue text, which also takes the
        // app name.
        assertEquals(context.getString(com.google.android.gms.common.R.string.common_google_play_services_unknown_issue, app), ErrorMessages.getErrorMessage(context, 99));
        // Texts that live in the Play services package fall back to the unknown-issue text.
        assertEquals(ErrorMessages.getErrorMessage(context, 99), ErrorMessages.getErrorMessage(context, 17));
    }

    @Test
    public void appNameFallsBackToPackageName() {
        String name = ErrorMessages.getAppName(context);
        // With no other name available, getAppName returns the package manager's label for the
        // application.
        assertEquals(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString(), name);
    }
}
