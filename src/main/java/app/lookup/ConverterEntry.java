package app.lookup;

import app.codec.CameraHolder;

public final class ConverterEntry {
   public final Class inputType;
   public final Class outputType;
   public final CameraHolder converter;

   public ConverterEntry(Class inputType, Class outputType, CameraHolder converter) {
      this.inputType = inputType;
      this.outputType = outputType;
      this.converter = converter;
   }
}
