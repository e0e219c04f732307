// Stand-in for firebase-messaging's FirebaseMessaging: the artifact is served, but its token sync talks to Firebase's
// server (not here), runs only in private members, and its instances come only from Firebase's component runtime.
// It overrides the served class (stubs/ is compiled into target/classes after the AARs' classes are unpacked there).
package com.google.firebase.messaging;

public class FirebaseMessaging {
    /** The token store (none here). */
    public static Object l;

    /** Starts a token sync if one is due; with no server here there is none to start. */
    public void k() {
    }
}
