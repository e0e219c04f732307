package app.lookup;

import app.codec.TypeAdapter;

public final class TypeBinding {
   public final Class type;
   public final TypeAdapter adapter;

   public TypeBinding(Class type, TypeAdapter adapter) {
      this.type = type;
      this.adapter = adapter;
   }
}
