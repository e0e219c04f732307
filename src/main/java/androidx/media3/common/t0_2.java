package androidx.media3.common;

// The bitmap-loader role (its methods are not used by the project).
public interface t0_2 {
}
