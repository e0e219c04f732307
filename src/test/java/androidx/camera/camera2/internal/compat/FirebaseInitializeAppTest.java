/*
 * Tests Firebase app initialization through the b_2 runnable built with kind 3. Each call runs on
 * the test thread and completes a fresh TaskCompletionSource, whose task carries either the app's
 * details or the failure. One test checks that the given options are echoed back and that reusing
 * a name fails. The other checks that a null API key or an empty app ID fails without creating the
 * app, so the same name still works afterwards.
 */
package androidx.camera.camera2.internal.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.tasks2.TaskCompletionSource;
import firebasecore.AppDetailsMessage;
import firebasecore.AppOptionsMessage;
import firebasecore.FirebaseCoreHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** firebase_core's initialize-app (b_2 kind 3): options in, the Firebase app made, its details answered. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseInitializeAppTest {
    private static TaskCompletionSource initialize(AppOptionsMessage options, String name) {
        TaskCompletionSource result = new TaskCompletionSource();
        // The runnable is run directly rather than posted, so the result task is already complete
        // when initialize returns.
        new b_2(new FirebaseCoreHost(RuntimeEnvironment.getApplication()), options, name, result, 3).run();
        return result;
    }

    @Test
    public void initializesTheAppAndAnswersItsDetails() {
        AppOptionsMessage options = new AppOptionsMessage("key-1", "1:42:android:ab", "42", "chat-proj",
                "chat.example", null, "chat-bucket", null);
        TaskCompletionSource result = initialize(options, "app-a");
        AppDetailsMessage details = (AppDetailsMessage) result.task.getResult();
        assertEquals("app-a", details.name);
        assertEquals("key-1", details.options.apiKey);
        assertEquals("1:42:android:ab", details.options.appId);
        assertEquals("42", details.options.messagingSenderId);
        assertEquals("chat-proj", details.options.projectId);
        assertEquals("chat.example", details.options.authDomain);
        assertEquals("chat-bucket", details.options.storageBucket);
        // The options set no data-collection flag, yet the details report automatic collection as
        // enabled.
        assertTrue(details.isAutomaticDataCollectionEnabled);
        // the same name again: the app already exists
        assertTrue(initialize(options, "app-a").task.getException() instanceof IllegalStateException);
    }

    @Test
    public void missingApiKeyOrAppIdFailsWithoutMakingTheApp() {
        AppOptionsMessage noKey = new AppOptionsMessage(null, "1:42:android:ab", "42", "p", null, null, null, null);
        assertTrue(initialize(noKey, "app-b").task.getException() instanceof IllegalArgumentException);
        // An empty app ID is rejected in the same way as a null API key.
        AppOptionsMessage noAppId = new AppOptionsMessage("key-1", "", "42", "p", null, null, null, null);
        assertTrue(initialize(noAppId, "app-b").task.getException() instanceof IllegalArgumentException);
        AppOptionsMessage good = new AppOptionsMessage("key-1", "1:42:android:ab", "42", "p", null, null, null, null);
        // Neither failed attempt left an app named app-b behind, so this third one succeeds under
        // that name.
        assertEquals("app-b", ((AppDetailsMessage) initialize(good, "app-b").task.getResult()).name);
    }
}
