/*
 * A stateless class whose shared KEY instance serves as an identity token.
 */
package keys;

public final class HandlerKey {
    public static final HandlerKey KEY = new HandlerKey();
}
