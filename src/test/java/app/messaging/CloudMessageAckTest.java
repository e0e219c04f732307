/*
 * Exercises the cloud-messaging transport: ChannelTask acknowledging a received message to a bound
 * peer, TransportClient failing when the peer cannot be bound, and MessageSender timing out. It
 * also covers CloudMessagingReceiver dispatch through ReceiveTask with its result codes, and the
 * Parcel and task-result conversions for CloudMessage. Requests and replies travel as Messages on
 * the main looper, so the tests pump that looper while they wait.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import app.config2.ChannelTask;
import app.tasks2.TaskImpl;
import com.google.android.gms.cloudmessaging.CloudMessage;
import app.tasks2.Task;
import com.google.android.gms.internal.mlkit_vision_common.f0_2;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RunnableScheduledFuture;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;

@RunWith(RobolectricTestRunner.class)
public class CloudMessageAckTest {
    private Application app;
    private final List<Message> received = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // TransportClient keeps a static instance, and clearing it makes each test bind anew
        // instead of reusing state from an earlier test.
        TransportClient.instance = null;
    }

    /** Plays the Play services messaging peer: records each request and acknowledges it. */
    private void bindPeer() {
        Messenger peer = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) copies the message because the looper recycles the original
                // once handleMessage returns.
                received.add(Message.obtain(msg));
                Message reply = Message.obtain();
                // The reply carries the request's arg1 and an "ack" flag and goes back through the
                // request's replyTo messenger.
                reply.arg1 = msg.arg1;
                Bundle data = new Bundle();
                data.putBoolean("ack", true);
                reply.setData(data);
                try {
                    msg.replyTo.send(reply);
                } catch (RemoteException e) {
                    throw new AssertionError(e);
                }
            }
        });
        Intent bind = new Intent("").setPackage("");
        // An intent with action "" and package "" now binds to this messenger's binder, so the
        // transport's bind request reaches the peer.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("peer", "Peer"), peer.getBinder());
    }

    private static void await(TaskImpl task) throws InterruptedException {
        // Up to 200 rounds of idling plus 10 ms sleeps, about two seconds, let background threads
        // progress while main-looper messages run.
        for (int i = 0; i < 200 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static CloudMessage message(String id) {
        return new CloudMessage(new Intent().putExtra("", id));
    }

    @Test
    public void receivedMessageIsAcknowledgedToThePeer() throws Exception {
        bindPeer();
        CountDownLatch latch = new CountDownLatch(1);
        new ChannelTask(app, message("msg-1"), latch).run();
        // The wait mirrors await, but it stops when the latch reaches zero instead of when a task
        // completes.
        for (int i = 0; i < 200 && latch.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(0, latch.getCount());
        assertEquals(1, received.size());
        assertEquals(2, received.get(0).what);
    }

    @Test
    public void unbindablePeerFailsTheRequest() throws Exception {
        // With the action "" unbindable, the bind fails, so the request task ends with a zzt
        // exception carrying error code 0.
        shadowOf(app).declareActionUnbindable("");
        TaskImpl task = TransportClient.getInstance(app).send(new Request(7, 2, new Bundle(), 0));
        await(task);
        assertTrue(task.getException() instanceof zzt);
        assertEquals(0, ((zzt) task.getException()).errorCode);
    }

    @Test
    public void rpcRequestWithoutAnswerTimesOut() throws Exception {
        MessageSender sender = new MessageSender(app);
        TaskImpl task = sender.send(new Bundle());
        ((RunnableScheduledFuture<?>) sender.executor.getQueue().peek()).run();
        await(task);
        assertTrue(task.getException() instanceof IOException);
        assertEquals("TIMEOUT", task.getException().getMessage());
    }

    /** The app's FCM receiver: records what reaches it and answers the result code 7. */
    private static final class Receiver extends CloudMessagingReceiver {
        final List<Object> got = new ArrayList<>();

        @Override
        protected int onMessageReceive(Context context, CloudMessage message) {
            got.add(message.getIntent().getStringExtra("from"));
            return 7;
        }

        @Override
        protected void onNotificationDismissed(Context context, Bundle extras) {
            got.add(extras.getString("k"));
        }
    }

    private static int receive(Receiver receiver, Intent intent) throws Exception {
        // A hand-built PendingResult lets the test read the result code back, and ReceiveTask must
        // finish it, which the shadow's future reports as done.
        BroadcastReceiver.PendingResult result = new BroadcastReceiver.PendingResult(0, null, null,
                BroadcastReceiver.PendingResult.TYPE_UNREGISTERED, true, false, null, 0, 0);
        new ReceiveTask(receiver, intent, RuntimeEnvironment.getApplication(), true, result).run();
        assertTrue(((ShadowBroadcastPendingResult) Shadow.extract(result)).getFuture().isDone());
        return result.getResultCode();
    }

    @Test
    public void receivedBroadcastReachesTheReceiverWithItsResultCode() throws Exception {
        Receiver receiver = new Receiver();
        // An intent with a "from" extra counts as a message, so onMessageReceive's 7 becomes the
        // result code.
        assertEquals(7, receive(receiver, new Intent().putExtra("from", "sender-1")));
        // a wrapped notification-dismissed intent (under the hidden extra name "")
        assertEquals(-1, receive(receiver, new Intent().putExtra("", new Intent().putExtra("k", "v"))));
        // A dismissed notification answers -1 and passes its inner intent's extras on, while an
        // empty intent reaches neither callback and yields 500, as the recorded list has no third
        // entry.
        assertEquals(500, receive(receiver, new Intent()));
        assertEquals(java.util.Arrays.asList("sender-1", "v"), receiver.got);
    }

    @Test
    public void cloudMessageParcelAndTaskResultsConvert() throws Exception {
        Parcel parcel = Parcel.obtain();
        new CloudMessage(new Intent().putExtra("from", "s")).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The message is written with CloudMessage's own writeToParcel, the parcel is rewound to
        // position 0, and MessageCreator reads it back.
        CloudMessage read = (CloudMessage) new MessageCreator(0).createFromParcel(parcel);
        assertEquals("s", read.getIntent().getStringExtra("from"));
        Bundle reply = new Bundle();
        reply.putParcelable("", new Intent().putExtra("from", "r"));
        // taskMapper turns a successful task holding a Bundle into a CloudMessage built from the
        // Intent stored under key "".
        Object converted = MessageResultConverter.taskMapper.then((Task) f0_2.forResult(reply));
        assertEquals("r", ((CloudMessage) converted).getIntent().getStringExtra("from"));
        try {
            // bundleMapper wraps a failed task's exception as the cause of an IOException, so the
            // original message "down" survives.
            MessageResultConverter.bundleMapper.then((Task) f0_2.forException(new IllegalStateException("down")));
            throw new AssertionError("no failure");
        } catch (IOException e) {
            assertEquals("down", e.getCause().getMessage());
        }
    }
}
