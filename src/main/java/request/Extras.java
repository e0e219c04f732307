/*
 * An empty holder of extra request data, passed alongside Options.
 */
package request;

public final class Extras {
}
