/*
 * Checks that a ClickHandler set as a View's click listener passes its constructor argument to
 * CallService, which records it in the static lastButton field read after each performClick.
 * Because that field is static and shared, the second click must overwrite the value left by the
 * first.
 */
package app.call.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import io.openim.live.alert.flutter_openim_live_alert.services.CallService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live-call alert's two buttons reach the alert plugin's call service. */
@RunWith(RobolectricTestRunner.class)
public class ClickHandlerTest {
    @Test
    public void eachButtonForwardsItsOwnAction() {
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new ClickHandler(0));
        button.performClick();
        assertEquals(0, CallService.lastButton);
        button.setOnClickListener(new ClickHandler(1));
        button.performClick();
        assertEquals(1, CallService.lastButton);
    }
}
