package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import app.config2.ChannelTask;
import app.tasks2.TaskImpl;
import com.google.android.gms.cloudmessaging.CloudMessage;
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

@RunWith(RobolectricTestRunner.class)
public class CloudMessageAckTest {
    private Application app;
    private final List<Message> received = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TransportClient.instance = null;
    }

    /** Plays the Play services messaging peer: records each request and acknowledges it. */
    private void bindPeer() {
        Messenger peer = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(Message.obtain(msg));
                Message reply = Message.obtain();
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
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("peer", "Peer"), peer.getBinder());
    }

    private static void await(TaskImpl task) throws InterruptedException {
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
}
