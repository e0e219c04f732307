package androidx.fragment.app;

import androidx.core.app.SharedElementCallback;

/** A fragment taking part in a container transition. */
public final class z1 {
    public final Host c;

    public z1(Host fragment) {
        this.c = fragment;
    }

    /** A fragment whose shared-element callback can be read from outside the package. */
    public static class Host extends Fragment {
        @Override
        public SharedElementCallback getEnterTransitionCallback() {
            return super.getEnterTransitionCallback();
        }
    }
}
