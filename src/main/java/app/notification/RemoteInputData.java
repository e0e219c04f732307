/*
 * Immutable remote-input description: label, choices, a free-form flag, extras and allowed data
 * types.
 */
package app.notification;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public final class RemoteInputData {
    public final CharSequence label;
    public final CharSequence[] choices;
    public final boolean allowFreeFormInput;
    public final Bundle extras;
    public final Set<String> allowedDataTypes;

    public RemoteInputData(CharSequence label, CharSequence[] choices, boolean allowFreeFormInput, Bundle extras, Set<String> allowedDataTypes) {
        this.label = label;
        this.choices = choices;
        this.allowFreeFormInput = allowFreeFormInput;
        // A null extras or a null data-type set becomes an empty one, so readers need no null
        // checks; choices, by contrast, may stay null.
        this.extras = extras != null ? extras : new Bundle();
        this.allowedDataTypes = allowedDataTypes != null ? allowedDataTypes : new HashSet<>();
    }
}
