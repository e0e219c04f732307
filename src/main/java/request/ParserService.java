/*
 * A Permission implementation that holds the Options and Extras it was created with.
 */
package request;

import access.Permission;

public final class ParserService implements Permission {
    public final Options options;
    public final Extras extras;

    public ParserService(Options options, Extras extras) {
        this.options = options;
        this.extras = extras;
    }
}
