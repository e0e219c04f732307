/*
 * CameraXMessageHandler plays two roles depending on its constructor. As a message handler it
 * takes a kind and answers incoming data through a reply callback. Kinds 11 and 12 wrap a camera's
 * live data with its supported type, and kind 0 reads a capture-request option from a config. As a
 * reply handler, built with a callback and kind 2 here, it turns Dart's reply lists into Result
 * values. Success replies are one-element lists and errors are three-element lists.
 */
package app.camerax.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.hardware.camera2.CaptureRequest;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.ReadableConfig;
import androidx.camera.core.impl.c0_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.camera.bridge.LiveDataTypeEntry;
import camerax.control.ConfigWrapper;
import captureoptions.ReferenceCounter;
import common.EmptyValue;
import io.flutter.plugins.camerax.LiveDataSupportedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camerax plugin's message handlers: live-data wrappers and capture-request option values. */
@RunWith(RobolectricTestRunner.class)
public class CameraXMessageHandlerTest {
    /**
     * The raw reply is returned; it is null if the handler did not answer synchronously.
     */
    private static List<?> handle(int kind, Object data) {
        AtomicReference<Object> answer = new AtomicReference<>();
        new CameraXMessageHandler(kind).onMessage(data, answer::set);
        return (List<?>) answer.get();
    }

    @Test
    public void cameraStateAndZoomStateAreWrappedWithTheirTypes() {
        MutableLiveData<Object> state = new MutableLiveData<>();
        MutableLiveData<Object> zoom = new MutableLiveData<>();
        // Only the four overrides are given values; j supplies the state live data and u the zoom
        // live data, and the handler picks one by kind.
        c0_2 camera = new c0_2() {
            @Override
            public Object l() {
                return "camera";
            }

            @Override
            public String e() {
                return "0";
            }

            @Override
            public LiveData<Object> j() {
                return state;
            }

            @Override
            public LiveData<Object> u() {
                return zoom;
            }
        };
        // Kind 11 wraps the LiveData from j with CAMERA_STATE, and kind 12 below wraps u with
        // ZOOM_STATE.
        LiveDataTypeEntry entry = (LiveDataTypeEntry) handle(11, Collections.singletonList(camera)).get(0);
        assertSame(state, entry.owner);
        assertEquals(LiveDataSupportedType.CAMERA_STATE, entry.type);
        entry = (LiveDataTypeEntry) handle(12, Collections.singletonList(camera)).get(0);
        assertSame(zoom, entry.owner);
        assertEquals(LiveDataSupportedType.ZOOM_STATE, entry.type);
    }

    @Test
    public void captureRequestOptionValueIsAnsweredOrNullWhenUnset() {
        MutableOptionsBundle bundle = MutableOptionsBundle.create();
        // The option is keyed through ReferenceCounter.Companion.createOption for CONTROL_AE_LOCK,
        // so a lookup for that key finds it.
        bundle.insertOption(ReferenceCounter.Companion.createOption(CaptureRequest.CONTROL_AE_LOCK), true);
        ConfigWrapper config = new ConfigWrapper(bundle);
        assertEquals(Collections.singletonList(true), handle(0, Arrays.asList(config, CaptureRequest.CONTROL_AE_LOCK)));
        // An unset key answers a list holding one null rather than an error.
        assertEquals(Collections.singletonList(null), handle(0, Arrays.asList(config, CaptureRequest.CONTROL_AWB_LOCK)));
        // getConfig throws, so reading any option fails inside the handler.
        ConfigWrapper broken = new ConfigWrapper(new ReadableConfig() {
            @Override
            public Config getConfig() {
                throw new IllegalStateException("unreadable");
            }
        });
        // That failure is caught and answered as a three-element error list instead of escaping
        // the handler.
        assertEquals(3, handle(0, Arrays.asList(broken, CaptureRequest.CONTROL_AE_LOCK)).size());
    }

    // The reply role hands each reply's Result to its callback; made without one, it only consumes.
    @Test
    public void dartRepliesOfEachShapeReachTheCallback() {
        List<Object> outcomes = new ArrayList<>();
        // The callback receives one Result per reply.
        CameraXMessageHandler handler = new CameraXMessageHandler(outcomes::add, 2);
        // A three-element list is an error of code, message and details, and the failure text
        // comes from element 1.
        handler.reply(Arrays.asList("code", "message", null));
        // A one-element list is a success, and its null value becomes EmptyValue.INSTANCE.
        handler.reply(Collections.singletonList(null));
        // A null reply is also a failure, with a message checked only by its prefix.
        handler.reply(null);
        // Made without a callback, the handler consumes the reply without adding to outcomes, so
        // the count stays at three.
        new CameraXMessageHandler(2).reply(null);
        assertEquals(3, outcomes.size());
        assertEquals("Failure(io.flutter.plugins.camerax.CameraXError: message)", outcomes.get(0).toString());
        assertEquals("Success(" + EmptyValue.INSTANCE + ")", outcomes.get(1).toString());
        assertTrue(outcomes.get(2).toString().startsWith("Failure(io.flutter.plugins.camerax.CameraXError"));
    }
}
