package app.messaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.camera.camera2.internal.compat.g_2;
import androidx.camera.core.impl.l_2;
import app.config.TypedHolder;
import app.dispatch.DispatchTask;
import app.dispatch2.CallbackDispatcher;
import app.tasks2.TaskCompletionSource;
import async.CompletionSource;
import autoinit.AutoInit;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.messaging.FirebaseMessaging;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.messaging.h_2;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import subscribers.AutoInitSubscriber;

/** FCM's auto-init, plugin results, stored queue and notification parameters. */
@RunWith(RobolectricTestRunner.class)
public class FcmPartsTest {
    @Test
    public void autoInitStartsTheTokenSyncOnlyWhenEnabled() {
        int[] syncs = {0};
        FirebaseMessaging messaging = new FirebaseMessaging() {
            @Override
            public void k() {
                syncs[0]++;
            }
        };
        for (boolean enabled : new boolean[] {true, false}) {
            AutoInitSubscriber subscriber = new AutoInitSubscriber(new AutoInit(messaging, enabled));
            new DispatchTask(new AbstractMap.SimpleEntry<>(subscriber, null), (events.EventMarker) null).run();
        }
        assertEquals(1, syncs[0]);
    }

    @Test
    public void pluginTaskOutcomesAnswerTheCall() {
        List<Object> answers = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            public void success(Object r) { answers.add("ok:" + r); }
            public void error(String code, String message, Object details) { answers.add("error:" + message); }
            public void notImplemented() {}
        };
        CallbackDispatcher dispatcher = new CallbackDispatcher(new h_2(result), 0);
        TaskCompletionSource done = new TaskCompletionSource();
        done.task.addOnSuccessListener(InlineExecutor.directExecutor, dispatcher);
        done.setResult(null);
        TaskCompletionSource failed = new TaskCompletionSource();
        failed.task.addOnFailureListener(InlineExecutor.directExecutor, dispatcher);
        failed.setException(new IllegalStateException("no token"));
        assertEquals(Arrays.asList("ok:null", "error:no token"), answers);
    }

    @Test
    public void storedQueueLoadsItsNonEmptyParts() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("fcm-q", 0);
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        assertTrue(((ArrayDeque<?>) l_2.loadFromPreferences(prefs, executor).getAuxiliary()).isEmpty());
        prefs.edit().putString("", "S1").commit();
        // the delimiter is a hidden string (""), so every character is a part
        assertEquals(Arrays.asList("S", "1"), new ArrayList<>((ArrayDeque<?>) l_2.loadFromPreferences(prefs, executor).getAuxiliary()));
        executor.shutdown();
    }

    @Test
    public void notificationParametersFromABundle() {
        Bundle data = new Bundle();
        data.putString("gcm.n.count", "3");
        data.putString("gcm.n.bad", "x");
        data.putString("gcm.n.sticky", "true");
        data.putString("", "[\"#ff0000\", 1, 2]");
        TypedHolder params = new TypedHolder(data);
        data.putString("gcm.n.count", "4");
        assertEquals(Integer.valueOf(3), params.getInt("gcm.n.count"));
        assertNull(params.getInt("gcm.n.bad"));
        assertNull(params.getJsonArray("gcm.n.bad"));
        assertTrue(params.getBoolean("gcm.n.sticky"));
        assertFalse(params.getBoolean("gcm.n.none"));
        assertArrayEquals(new int[] {0xffff0000, 1, 2}, params.getColorTriple());
        Bundle black = new Bundle();
        black.putString("", "[\"#000000\", 1, 2]");
        assertNull(new TypedHolder(black).getColorTriple());
        black.putString("", "[1, 2]");
        assertArrayEquals(new long[] {1, 2}, new TypedHolder(black).getLongArray());
    }

    @Test
    public void theIntentServiceHandlesEachIntentThenCompletesItsTaskEvenWhenHandlingFails() {
        List<Intent> handled = new ArrayList<>();
        EnhancedIntentService service = new EnhancedIntentService() {
            @Override
            public void handleIntent(Intent intent) {
                handled.add(intent);
                if (handled.size() > 1) throw new IllegalStateException("bad message");
            }
        };
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        CompletionSource task = new CompletionSource();
        new g_2(service, 14, intent, task).run();
        assertEquals(Collections.singletonList(intent), handled);
        assertTrue(task.isComplete());
        CompletionSource failed = new CompletionSource();
        assertThrows(IllegalStateException.class, () -> new g_2(service, 14, intent, failed).run());
        assertTrue(failed.isComplete());
    }
}
