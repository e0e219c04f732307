/*
 * Creates Permission objects, either a default config or a session.
 */
package request;

import access.Permission;

public interface RequestFactory {
    Permission createDefaultConfig();

    Permission createSession(Options options, Extras extras);
}
