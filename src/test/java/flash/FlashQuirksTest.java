/*
 * Checks how FlashQuirks decides whether flash workarounds apply. It either uses a camera's Quirks
 * together with an int argument, or reads the static device quirk lists CameraQuirkHolder.quirks
 * and QuirkRegistry.quirks. The tests also cover its enable and disable flag and withFlashModeOff,
 * and check TypedHolder.requiresTorchFlash against a camera's AE modes. The static lists are
 * shared, so reset empties them after each test.
 */
package flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.camera2.internal.compat.quirk.FlashTooSlowQuirk;
import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk;
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.n0_2;
import androidx.camera.core.impl.o0_2;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import app.config.TypedHolder;

import camera2quirks.CameraQuirkHolder;

import captureoptions.ReferenceCounter;

import corequirks.QuirkRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class FlashQuirksTest {
    private static Quirks quirks(Quirk... quirks) {
        return new Quirks(Arrays.asList(quirks));
    }

    @After
    public void reset() {
        CameraQuirkHolder.quirks = quirks();
        QuirkRegistry.quirks = quirks();
    }

    @Test
    public void cameraQuirksOnAndOff() {
        Quirks torch = quirks(new FlashTooSlowQuirk());
        // The same quirk list turns the result on for 8 and off for 0, so the int takes part in
        // the decision.
        assertTrue(new FlashQuirks(torch, 8).getEnabled());
        assertFalse(new FlashQuirks(torch, 0).getEnabled());
        // Preview3AThreadCrashQuirk turns it on even for 0.
        assertTrue(new FlashQuirks(quirks(new Preview3AThreadCrashQuirk()), 0).getEnabled());
        // With no quirks the result is off, even for 8.
        assertFalse(new FlashQuirks(quirks(), 8).getEnabled());
    }

    @Test
    public void deviceQuirksOnAndOff() {
        // Before any quirks are put into the static lists, none of 6, 7 and 1 is enabled.
        assertFalse(new FlashQuirks(6).getEnabled());
        assertFalse(new FlashQuirks(7).getEnabled());
        assertFalse(new FlashQuirks(1).getEnabled());
        // Once these quirks are installed in the two static lists, all three values switch on.
        CameraQuirkHolder.quirks = quirks(new StillCaptureFlashStopRepeatingQuirk(), new TorchIsClosedAfterImageCapturingQuirk());
        QuirkRegistry.quirks = quirks(new SurfaceOrderQuirk());
        assertTrue(new FlashQuirks(6).getEnabled());
        assertTrue(new FlashQuirks(7).getEnabled());
        assertTrue(new FlashQuirks(1).getEnabled());
    }

    @Test
    public void torchAsFlashFor3aOnlyWithTheQuirkAndNoExternalFlashMode() {
        // The quirk on a camera with AE modes 0, 1 and 2 requires the torch. With mode 5
        // (CONTROL_AE_MODE_ON_EXTERNAL_FLASH) among the modes it does not, and with no quirks it
        // does not either.
        assertTrue(new TypedHolder(torchQuirk(0, 1, 2)).requiresTorchFlash());
        assertFalse(new TypedHolder(quirks()).requiresTorchFlash());
        assertFalse(new TypedHolder(torchQuirk(0, 1, 5)).requiresTorchFlash());
    }

    // The quirk on a camera with these AE modes (the served compat reads them once).
    private static Quirks torchQuirk(int... aeModes) {
        // The shadow characteristics object lets the test set CONTROL_AE_AVAILABLE_MODES directly.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(characteristics)).set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, aeModes);
        return quirks(new TorchFlashRequiredFor3aUpdateQuirk(CameraCharacteristicsCompat.toCameraCharacteristicsCompat(characteristics, "0")));
    }

    @Test
    public void enableOnlyOnce() {
        FlashQuirks flag = new FlashQuirks();
        // enable returns true only when it changes the flag: a second call returns false until
        // disable clears it.
        assertTrue(flag.enable());
        assertFalse(flag.enable());
        flag.disable();
        assertTrue(flag.enable());
        // With an empty mode list, containsTorchMode finds nothing.
        assertFalse(new FlashQuirks(true, false).containsTorchMode(new ArrayList<>(), false));
    }

    @Test
    public void flashModeOffReplacesTheRequestFlashMode() {
        MutableOptionsBundle options = MutableOptionsBundle.create();
        // FLASH_MODE 2 is FLASH_MODE_TORCH and AE mode 3 is CONTROL_AE_MODE_ON_ALWAYS_FLASH.
        options.insertOption(ReferenceCounter.createOption(CaptureRequest.FLASH_MODE), 2);
        options.insertOption(ReferenceCounter.createOption(CaptureRequest.CONTROL_AE_MODE), 3);
        n0_2 builder = new n0_2();
        builder.templateType = 2;
        builder.addSurface("surface");
        builder.addImplementationOptions(options);
        // The result keeps the template type and surfaces; FLASH_MODE goes from 2 to 0
        // (FLASH_MODE_OFF), while the AE mode stays 3.
        o0_2 off = FlashQuirks.withFlashModeOff(builder.build());
        assertEquals(2, off.templateType);
        assertEquals(Collections.singletonList("surface"), off.surfaces);
        assertEquals(0, off.implementationOptions.retrieveOption(ReferenceCounter.createOption(CaptureRequest.FLASH_MODE)));
        assertEquals(3, off.implementationOptions.retrieveOption(ReferenceCounter.createOption(CaptureRequest.CONTROL_AE_MODE)));
    }
}
