package r0;

// The value a Void-consuming function answers with.
public final class f_2 {
    public static final f_2 INSTANCE = new f_2();
}
