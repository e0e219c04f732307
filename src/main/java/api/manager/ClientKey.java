/*
 * Immutable lookup key built from a client API, an API info object and an account name. equals
 * compares the three parts pairwise through Preconditions.objectsEqual. The hash is computed once
 * from the same three values, so keys that compare equal also hash alike.
 */
package api.manager;

import app.device.ClientApi;

import java.util.Arrays;

/**
 * Key whose equality covers all three parts; its hash code is computed once.
 */
public final class ClientKey {

    public final ClientApi apiOptionsKey;

    public final com.google.android.gms.common.api.b_2 apiInfo;

    public final String accountName;

    /**
     * Fixed at construction from the three final fields, so hashCode does no work per call.
     */
    public final int hashValue;

    public ClientKey(ClientApi apiOptions, com.google.android.gms.common.api.b_2 apiInfo, String accountName) {
        this.apiOptionsKey = apiOptions;
        this.apiInfo = apiInfo;
        this.accountName = accountName;
        // Arrays.hashCode folds the three references in order and treats a null element as 0, so
        // any part may be null here.
        int hash = Arrays.hashCode(new Object[]{apiOptions, apiInfo, accountName});
        this.hashValue = hash;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClientKey)) {
            return false;
        }
        ClientKey info = (ClientKey) other;
        // Returns at the first part that differs; the order of checks doesn't change the result.
        boolean equal = app.connection.Preconditions.objectsEqual(apiOptionsKey, info.apiOptionsKey);
        if (!equal) {
            return false;
        }
        equal = app.connection.Preconditions.objectsEqual(apiInfo, info.apiInfo);
        if (!equal) {
            return false;
        }
        equal = app.connection.Preconditions.objectsEqual(accountName, info.accountName);
        return equal;
    }

    @Override
    public final int hashCode() {
        return hashValue;
    }
}
