package app.config2;

import java.util.concurrent.Future;

import app.tasks2.OnCompleteListener;
import app.tasks2.Task;
import inject.InstanceProvider;
import work.JobScheduling;

/**
 * A holder with roles by kind: 10 provides the upload-job scheduler, 27 cancels a request's timeout
 * when its task completes; it also carries a crypto object and an image writer, and completes a result.
 */
public final class ConfigChangeListener implements OnCompleteListener, InstanceProvider {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;
    public Object mac;
    public Object signature;
    public Object cipher;
    public Object running;
    public Object writer;
    public Object result;
    public boolean completed;

    public ConfigChangeListener(int kind, Object a, Object b, Object c, boolean unused) {
        this(a, b, c, kind, (byte) 0);
    }

    public ConfigChangeListener(Object a, Object b, Object c, int kind, byte unused) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public Object get() {
        Object store = b instanceof InstanceProvider ? ((InstanceProvider) b).get() : b;
        return new JobScheduling(a, store, c);
    }

    @Override
    public void onComplete(Task task) {
        if (kind == 27 && c instanceof Future) {
            ((Future) c).cancel(false);
        }
    }

    /** Completes with the value, once. */
    public synchronized void complete(Object value) {
        if (completed) return;
        completed = true;
        result = value;
    }
}
