package r0;

// The value a Void-consuming function answers with.
public final class f_2 {
    public static final f_2 b = new f_2();
}
