package androidx.recyclerview.widget;

/** One pending item animation of j_2. */
public class h_2 {
}
