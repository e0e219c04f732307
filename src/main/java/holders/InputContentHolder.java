/*
 * Plain holder of input content: the content and link URIs, a ClipDescription and an int kind. All
 * four are final and are stored exactly as given, without any checks.
 */
package holders;

import android.content.ClipDescription;
import android.net.Uri;

public class InputContentHolder {
    public final Uri contentUri;
    public final int kind;
    public final ClipDescription description;
    public final Uri linkUri;

    public InputContentHolder(Uri contentUri, int kind, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.kind = kind;
        this.description = description;
        this.linkUri = linkUri;
    }
}
