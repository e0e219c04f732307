package androidx.media3.exoplayer;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executors;

// Supplies the bitmap loader's default executor: a listening single-thread executor.
public final class o_2 implements Supplier {
    public o_2(int kind) {
    }

    @Override
    public Object get() {
        return MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
    }
}
