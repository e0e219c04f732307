/*
 * Tests two geolocator roles: PluginHandler's foreground notification and
 * MessagingBridge.isLocationServiceEnabled. The notification test builds a handler from
 * NotificationOptions and updates it. It then reads the posted notification's title, text, icon,
 * colour and ongoing flag back from the shadowed NotificationManager. The location test routes
 * every system-service lookup to the LocationManager and switches one provider off and on.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.location.LocationManager;
import androidx.core.app.NotificationCompat;
import notification.NotificationOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import transport.ResourceName;

/** geolocator's foreground notification (PluginHandler kind 0) and its location-service check. */
@RunWith(RobolectricTestRunner.class)
public class GeolocatorRolesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void foregroundNotificationCarriesTitleTextIconAndColour() {
        ResourceName icon = new ResourceName("ic_launcher", "mipmap");
        PluginHandler handler = new PluginHandler(app, new NotificationOptions(icon, "Tracking", "Location in use", true, null));
        // Building the handler from options gives kind 0.
        assertEquals(0, handler.kind);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty()); // built, not posted
        // With true, the update posts the notification under id 75415 with no tag. The fourth
        // option, true, makes it ongoing, and Color.RED sets its colour.
        handler.updateNotification(new NotificationOptions(icon, "Tracking", "Still in use", true, Color.RED), true);
        Notification posted = shadowOf(manager).getNotification(null, 75415);
        assertEquals("Tracking", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Still in use", posted.extras.getString(Notification.EXTRA_TEXT));
        // The icon is resolved by its name and type against the app's own package.
        assertEquals(app.getResources().getIdentifier("ic_launcher", "mipmap", app.getPackageName()), posted.getSmallIcon().getResId());
        assertEquals(Color.RED, posted.color);
        assertTrue((posted.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // An unknown drawable, no colour and a false fourth option. After this update the result
        // is read from the builder held in second, not from the manager.
        handler.updateNotification(new NotificationOptions(new ResourceName("missing", "drawable"), "T", "B", false, null), false);
        Notification unknownIcon = ((NotificationCompat.Builder) handler.second).build();
        assertNull(unknownIcon.getSmallIcon()); // no such resource, and the hidden fallback name finds none
        assertFalse((unknownIcon.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void serviceEnabledFollowsTheProviders() {
        // The service and both provider names are hidden ("" at run time): the lookup is routed to the LocationManager,
        // and the one provider both names then denote is switched.
        LocationManager locations = app.getSystemService(LocationManager.class);
        // Every service name returns the LocationManager, whatever name the code asks for.
        Context context = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return locations;
            }
        };
        shadowOf(locations).setProviderEnabled("", false);
        // With the provider off the check answers false; once the provider is on, it answers true.
        assertFalse(MessagingBridge.isLocationServiceEnabled(context));
        shadowOf(locations).setProviderEnabled("", true);
        assertTrue(MessagingBridge.isLocationServiceEnabled(context));
    }
}
