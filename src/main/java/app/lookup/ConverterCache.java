/*
 * Holds a per-instance ArrayMap and AtomicReference, plus one shared LoadPath whose types are all
 * Object, with a single DecodePath that has no decoders and a pass-through UnitTranscoder.
 */
package app.lookup;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConverterCache {
   public static final LoadPath defaultEntry;
   public final ArrayMap cache = new ArrayMap(0);
   public final AtomicReference ref = new AtomicReference();

   static {
      defaultEntry = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
   }
}
