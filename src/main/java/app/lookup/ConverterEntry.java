/*
 * Immutable record pairing an input class and an output class with the ResourceTranscoder that
 * converts between them.
 */
package app.lookup;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class ConverterEntry {
   public final Class inputType;
   public final Class outputType;
   public final ResourceTranscoder converter;

   public ConverterEntry(Class inputType, Class outputType, ResourceTranscoder converter) {
      this.inputType = inputType;
      this.outputType = outputType;
      this.converter = converter;
   }
}
