/*
 * Static helpers for filling platform notification builders on API 28. They add a Person, build a
 * Person from a message's name and uri, and mark an action's semantic action as none.
 */
package androidx.core.widget;

import android.app.Notification;
import android.app.Person;
import app.notification.NotificationMessage;

// API 28 outlines (minified name) used while filling a platform notification builder.
public final class i_2 {
    private i_2() {
    }

    public static void a(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }

    public static Person t(NotificationMessage person) {
        return new Person.Builder().setName(person.name).setUri(person.uri).build();
    }

    public static void r(Notification.Action.Builder builder) {
        builder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE);
    }
}
