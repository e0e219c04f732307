/*
 * A closed set of three output-prefix modes. The constructor is private, so these constants are
 * the only instances, and == can compare them.
 */
package params;

// How keys of these parameters prefix their output.
public final class Mode {
    public static final Mode TINK = new Mode("TINK");
    public static final Mode CRUNCHY = new Mode("CRUNCHY");
    public static final Mode NO_PREFIX = new Mode("NO_PREFIX");
    private final String name;

    private Mode(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
