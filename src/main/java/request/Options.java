/*
 * Request options; DEFAULT is one shared instance for the default case.
 */
package request;

public final class Options {
    public static final Options DEFAULT = new Options();
}
