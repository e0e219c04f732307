package app.lookup;

import app.cache.ArrayCache;
import app.convert.LocalModuleBinder;
import app.convert.SchedulerSettings;
import app.transform.PassThrough;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConverterCache {
   public static final SchedulerSettings defaultEntry;
   public final ArrayCache cache = new ArrayCache(0);
   public final AtomicReference ref = new AtomicReference();

   static {
      defaultEntry = new SchedulerSettings(Object.class, Object.class, Object.class, Collections.singletonList(new LocalModuleBinder(Object.class, Object.class, Object.class, Collections.emptyList(), new PassThrough(0), null)), null);
   }
}
