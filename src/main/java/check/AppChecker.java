package check;

import android.content.res.Resources;
import java.io.IOException;

// Opens and closes a resource as a data stream of its data class (Glide's resource opener shape).
public interface AppChecker {
    Class getDataClass();

    Object openResource(Resources.Theme theme, Resources resources, int id);

    void closeResource(Object resource) throws IOException;
}
