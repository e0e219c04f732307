// Stand-in for firebase-messaging's FirebaseMessaging (not served): no Firebase server here, so no token sync runs.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    /** The token store (none here). */
    public static Object l;

    /** Starts a token sync if one is due; with no server here there is none to start. */
    public void k() {
    }
}
