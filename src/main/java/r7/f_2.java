package r7;

// A sort condition: the column and whether it sorts ascending.
public final class f_2 {
    public final String a;
    public final boolean b;

    public f_2(String column, boolean ascending) {
        this.a = column;
        this.b = ascending;
    }
}
