package app.concurrent;

// An idle daemon-like thread that only holds a context class loader for others to read.
public final class NamedThread extends Thread {
    public NamedThread(ThreadGroup group, String name) {
        super(group, name);
    }

    @Override
    public final void run() {
        synchronized (this) {
            while (true) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
