/*
 * Map key that matches on the identity of an object plus an equal string, so keys for distinct but
 * equal objects stay apart.
 */
package api.manager;

public final class IdentityKey {

    public final Object identityObject;

    public final String stringKey;

    public IdentityKey(Object identityObject, String stringKey) {
        this.identityObject = identityObject;
        this.stringKey = stringKey;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IdentityKey)) {
            return false;
        }
        IdentityKey identity = (IdentityKey) o;
        // stringKey must be non-null, or equals throws NullPointerException.
        if (identityObject == identity.identityObject && stringKey.equals(identity.stringKey)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // identityHashCode pairs with the == test in equals, keeping hashCode consistent with it.
        int hashcode = System.identityHashCode(identityObject);
        return ((hashcode * 0x1f) + stringKey.hashCode());
    }

}
