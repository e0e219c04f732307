package settings;

import java.util.Set;

/** What a client connects with: its scopes, the calling package and class, sign-in options and session id. */
public final class ClientSettings {
    public final Set scopes;
    public final String packageName;
    public final String className;
    public Object signInOptions;
    public Integer sessionId;

    public ClientSettings(Set scopes, String packageName, String className) {
        this.scopes = scopes;
        this.packageName = packageName;
        this.className = className;
    }
}
