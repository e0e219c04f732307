/*
 * Immutable pair of a class and the Glide Encoder used for it.
 */
package app.lookup;

import com.bumptech.glide.load.Encoder;

public final class TypeBinding {
   public final Class type;
   public final Encoder adapter;

   public TypeBinding(Class type, Encoder adapter) {
      this.type = type;
      this.adapter = adapter;
   }
}
