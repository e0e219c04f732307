package androidx.fragment.app;

/** The transition implementation fragments use. */
public class s1_2 {
}
