package androidx.fragment.app;

/** A special effect of a fragment operation: its info, whose operation completes it. */
public final class d_2 {
    public final Info info;

    public d_2(Info info) {
        this.info = info;
    }

    public static final class Info {
        public final Operation operation;

        public Info(Operation operation) {
            this.operation = operation;
        }
    }

    public interface Operation {
        void completeSpecialEffect(d_2 effect);
    }
}
