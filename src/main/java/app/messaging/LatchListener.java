package app.messaging;

import java.util.concurrent.CountDownLatch;

public final class LatchListener implements s9.c_2, s9.e, s9.d_2, s9.b_2 {
    public final CountDownLatch latch;

    public LatchListener(CountDownLatch latch) {
        this.latch = latch;
    }

    public LatchListener() {
        this.latch = new CountDownLatch(1);
    }

    @Override
    public final void a(Object obj) {
        latch.countDown();
    }

    @Override
    public final void c() {
        latch.countDown();
    }

    @Override
    public final void e(s9.g_2 task) {
        latch.countDown();
    }

    @Override
    public final void onFailure(Exception e) {
        latch.countDown();
    }
}
