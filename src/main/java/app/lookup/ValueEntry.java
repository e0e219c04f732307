package app.lookup;

import app.codec.ResourceDecoder;

public final class ValueEntry {
   public final Class type;
   public final ResourceDecoder serializer;

   public ValueEntry(Class type, ResourceDecoder serializer) {
      this.type = type;
      this.serializer = serializer;
   }
}
