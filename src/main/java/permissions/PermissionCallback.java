package permissions;

import java.util.Collections;
import java.util.List;

/** Posts work for a permission request; names the permissions it asks for (none by default). */
public interface PermissionCallback {
    void post3(Runnable runnable);

    default List<String> permissions() {
        return Collections.emptyList();
    }
}
