package r7;

// A sort condition: the column and whether it sorts ascending.
public final class f_2 {
    public final String column;
    public final boolean ascending;

    public f_2(String column, boolean ascending) {
        this.column = column;
        this.ascending = ascending;
    }
}
