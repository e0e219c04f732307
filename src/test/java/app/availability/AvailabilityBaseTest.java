/*
 * Exercises AvailabilityBase under Robolectric through a shadowed package manager, covering its
 * availability check, its version lookup and the intents it builds. Before each test,
 * declareVersion writes the client version into the app's metadata. A test may then flip the watch
 * system feature and install a fake package before asserting the status code the check returns.
 * Preconditions.initialized is reset on every metadata change so the next check reads the metadata
 * again, and the watch-detection statics are cleared after every test. A last test checks that
 * CodecCompat lists the platform's media codecs.
 */
package app.availability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;

import app.connection.Preconditions;

import com.google.android.gms.common.GooglePlayServicesIncorrectManifestValueException;
import com.google.android.gms.common.GooglePlayServicesMissingManifestValueException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

@RunWith(RobolectricTestRunner.class)
public class AvailabilityBaseTest {
    /**
     * The Robolectric application; the shadowed package manager below edits its package info.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * A shared singleton, so any state it keeps carries across tests; only Preconditions and
     * WearDetector are reset here.
     */
    private final AvailabilityBase availability = AvailabilityBase.INSTANCE;

    /**
     * Runs before every test, so the check sees a matching version unless a test overrides it.
     */
    @Before
    public void declareVersion() {
        setManifestVersion(AvailabilityBase.clientVersion);
    }

    // The device kind is cached in statics: leave it unset for the next test.
    @After
    public void forgetDevice() {
        app.wear.WearDetector.wearable = null;
        app.wear.WearDetector.wearCached = null;
    }

    /**
     * Replaces the app's whole metadata bundle with one integer under the key "". It then clears
     * Preconditions.initialized so the next availability call validates the manifest again instead
     * of reusing an earlier result.
     */
    private void setManifestVersion(int version) {
        Bundle metaData = new Bundle();
        metaData.putInt("", version);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        Preconditions.initialized = false;
    }

    // The Play services and Play Store packages' names are hidden, so both are the package "".
    private PackageInfo installServices(boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = "";
        info.versionCode = 99999999;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "";
        info.applicationInfo.enabled = enabled;
        shadowOf(context.getPackageManager()).installPackage(info);
        return info;
    }

    /**
     * Sets or clears the system feature named "" and drops the cached device kind, so the next
     * check detects the device again with the new feature.
     */
    private void setWatch(boolean watch) {
        shadowOf(context.getPackageManager()).setSystemFeature("", watch);
        app.wear.WearDetector.wearable = null;
        app.wear.WearDetector.wearCached = null;
    }

    /**
     * Three manifest cases in turn. A value of 0 raises the missing-value exception and a value of
     * 1 the incorrect-value exception. With the right value, a negative required version is
     * rejected with IllegalArgumentException.
     */
    @Test
    public void manifestVersionIsChecked() {
        setManifestVersion(0);
        assertThrows(GooglePlayServicesMissingManifestValueException.class, () -> availability.isGooglePlayServicesAvailable(context, 0));
        setManifestVersion(1);
        assertThrows(GooglePlayServicesIncorrectManifestValueException.class, () -> availability.isGooglePlayServicesAvailable(context, 0));
        setManifestVersion(AvailabilityBase.clientVersion);
        assertThrows(IllegalArgumentException.class, () -> availability.isGooglePlayServicesAvailable(context, -1));
    }

    /**
     * No package is installed, so on a non-watch the check answers 9 and getVersionCode falls back
     * to 0.
     */
    @Test
    public void phoneWithoutPlayStoreIsInvalid() {
        setWatch(false);
        assertEquals(9, availability.isGooglePlayServicesAvailable(context, 0));
        assertEquals(0, AvailabilityBase.getVersionCode(context));
    }

    /**
     * On a watch the absent package yields 1. Once an install session for that package is open,
     * the same call yields 18, and abandoning the session at the end leaves the installer empty
     * for later tests.
     */
    @Test
    public void watchWithoutServicesIsMissingOrUpdating() throws Exception {
        setWatch(true);
        assertEquals(1, availability.isGooglePlayServicesAvailable(context, 0));
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName("");
        // createSession returns the session id that abandonSession needs below.
        int session = context.getPackageManager().getPackageInstaller().createSession(params);
        assertEquals(18, availability.isGooglePlayServicesAvailable(context, 0));
        context.getPackageManager().getPackageInstaller().abandonSession(session);
    }

    /**
     * getVersionCode reads the installed package's version straight from the package manager. The
     * full check goes on to the certificate step and fails there with an Error.
     */
    @Test
    public void installedServicesNeedTheHiddenCertificates() {
        // The known certificates are built from hidden strings (their charset name too), so the check cannot run.
        setWatch(false);
        installServices(true);
        assertEquals(99999999, AvailabilityBase.getVersionCode(context));
        assertThrows(Error.class, () -> availability.isGooglePlayServicesAvailable(context, 0));
    }

    @Test
    public void servicesWithoutTheKnownSignatureAreInvalid() {
        // Skips building the known certificates (hidden bytes); the package has no signature to match them.
        CodecCompat.primaryInstance = new CodecCompat(0);
        // The finally block puts primaryInstance back to null even when an assertion fails, so
        // later tests build CodecCompat normally.
        try {
            setWatch(true);
            installServices(true);
            // An enabled but unsigned package on a watch still gives 9.
            assertEquals(9, availability.isGooglePlayServicesAvailable(context, 0));
        } finally {
            CodecCompat.primaryInstance = null;
        }
    }

    /**
     * createIntent maps codes 1 and 2 to the same store intent, 3 to a settings intent, and 0 and
     * 9 to null. On a watch the store intent keeps its package but has no data URI.
     */
    @Test
    public void storeAndSettingsIntents() throws Exception {
        setWatch(false);
        Intent store = availability.createIntent(1, context, "src");
        assertEquals("", store.getPackage());
        // The store intent must carry the 0x80000 flag bit; the mask ignores any other flags that
        // are set.
        assertEquals(0x80000, store.getFlags() & 0x80000);
        int ownVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        // The query holds two values under the key "": first an empty one, then the client
        // version, the caller's tag "src", the app's package name and its own version code joined
        // in that order.
        assertEquals(java.util.Arrays.asList("", AvailabilityBase.clientVersion + "src" + context.getPackageName() + ownVersion), store.getData().getQueryParameters(""));
        assertEquals(store.getData(), availability.createIntent(2, context, "src").getData());
        Intent settings = availability.createIntent(3, context, null);
        // With both scheme and scheme-specific part empty, the settings URI prints as ":".
        assertEquals(":", settings.getData().toString());
        assertNull(availability.createIntent(0, context, null));
        assertNull(availability.createIntent(9, context, null));
        setWatch(true);
        Intent watchStore = availability.createIntent(2, context, "src");
        assertEquals("", watchStore.getPackage());
        assertNull(watchStore.getData());
    }

    /**
     * ShadowMediaCodecList registers one AAC decoder, and CodecCompat(0) must list exactly that
     * codec at index 0.
     */
    @Test
    public void codecListRoleReadsThePlatformList() {
        MediaCodecInfo.CodecCapabilities aac = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2)).build();
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.test.aac.decoder")
                .setCapabilities(aac).build());
        CodecCompat codecs = new CodecCompat(0);
        assertEquals(1, codecs.getCodecCount());
        assertEquals("c2.test.aac.decoder", codecs.getCodecInfoAt(0).getName());
        // No secure decoder is declared explicitly for this codec list.
        assertEquals(false, codecs.secureDecodersExplicit());
        assertEquals(false, codecs.isFeatureSupported("audio/mp4a-latm", "c2.test.aac.decoder", aac)); // its names are hidden
        // Asked as required rather than supported, the feature lookup also answers false.
        assertEquals(false, codecs.isFeatureRequired("c2.test.aac.decoder", aac));
    }
}
