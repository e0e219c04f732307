/*
 * Immutable pair of a resource class and the Glide ResourceEncoder that writes resources of it.
 */
package app.lookup;

import com.bumptech.glide.load.ResourceEncoder;

public final class ValueEntry {
   public final Class type;
   public final ResourceEncoder serializer;

   public ValueEntry(Class type, ResourceEncoder serializer) {
      this.type = type;
      this.serializer = serializer;
   }
}
