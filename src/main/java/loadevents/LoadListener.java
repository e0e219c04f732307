/*
 * Declares a load-finished callback and an Owner that receives IOExceptions. The owner field stays
 * null until it is set.
 */
package loadevents;

import java.io.IOException;

public abstract class LoadListener {
    public Owner owner;

    public abstract void onLoaded();

    public interface Owner {
        void onError(IOException error);
    }
}
