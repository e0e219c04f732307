package androidx.fragment.app;

/** A special effect of a fragment operation: its info c, whose operation a completes it. */
public final class d_2 {
    public final Info c;

    public d_2(Info info) {
        this.c = info;
    }

    public static final class Info {
        public final Operation a;

        public Info(Operation operation) {
            this.a = operation;
        }
    }

    public interface Operation {
        void c(d_2 effect);
    }
}
