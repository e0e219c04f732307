/*
 * Gathers device-facing helpers in one class whose final kind field picks the behavior of several
 * interface methods: kind 6 makes build return a raw-resource loader, while kinds 0, 1 and any
 * other value choose which package isSupported probes and which service getOaid binds. Other
 * methods read the held Context directly to authenticate with the fingerprint service, bucket the
 * screen size, measure the action bar, resize an image file into the cache directory, store
 * preferences and wire a ComponentGraph. The context is the shared state: it must be set, through
 * a constructor or ofContext, before any method that uses it, and the null checks in buildGraph,
 * isSupported and getOaid decide what those three do without it.
 */
package app.device;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.Log;

import androidx.appcompat.R;
import androidx.appcompat.widget.m3_2;
import androidx.appcompat.widget.z3;
import androidx.camera.core.impl.l_2;

import apkmanager.stringen.v1.Hed77d8aa;

import auth.FingerprintCallback;
import caching.CachingSource;
import app.camera.MediaHelper;
import check.AppChecker;
import config.ContextLoader;
import app.config.Loader;
import app.config.LoaderRegistry;
import app.config.Provider2;
import config.RawResourceLoader;
import app.config.SessionFactory;
import app.config.TypedHolder;
import app.config2.ConfigChangeListener;
import app.factory.PluginHelper;
import graph.ComponentGraph;
import graph.SingletonFactory;
import holder.TaggedHolder;
import app.oaid.OaidCallback;
import app.oaid.OaidProvider;
import pair.PairFactory;
import app.pool.FrameCheck;
import source.ValueSource;
import app.media.ConfigStore;
import unnamed.Helpers;
import validate.ValidatorFactory;
import app.wrapper.DispatchHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Signature;
import java.util.ArrayList;
import java.util.HashSet;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class DeviceHelper implements OaidProvider, SessionFactory, Provider2, AppChecker {
   /**
    * Public and mutable so ofContext can assign it after construction.
    */
   public Context context;
   /**
    * Fixed at construction; the switches in build, isSupported and getOaid branch on it.
    */
   public final int kind;

   /**
    * Leaves context null; it must be assigned before any context-using method runs.
    */
   public DeviceHelper(int kind) {
      this.kind = kind;
   }

   /**
    * Fixes kind at 9, which every switch here sends to its default branch, and keeps the activity
    * as the context.
    */
   public DeviceHelper(Activity activity, MediaHelper mediaHelper) {
      this.kind = 9;
      this.context = activity;
   }

   public DeviceHelper(Context context, int kind) {
      this.kind = kind;
      this.context = context;
   }

   /**
    * Kind 5 likewise falls to the default branch of build, isSupported and getOaid.
    */
   public static DeviceHelper ofContext(Context context) {
      DeviceHelper helper = new DeviceHelper(5);
      helper.context = context;
      return helper;
   }

   /**
    * Returns null when the package manager does not report the feature named by the Hed77d8aa
    * string, so callers must treat null as no fingerprint support; the class-based
    * getSystemService lookup needs API 23 or later.
    */
   public static FingerprintManager getFingerprintManager(Context context) {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager.hasSystemFeature(Hed77d8aa._se_v1("").intern())) {
         FingerprintManager manager = (FingerprintManager)context.getSystemService(FingerprintManager.class);
         return manager;
      }

      return null;
   }

   /**
    * Together with openResource and closeResource, describes resources handled as InputStreams
    * opened from raw resources.
    */
   @Override
   public final Class getDataClass() {
      return InputStream.class;
   }

   @Override
   public final Object openResource(Resources.Theme theme, Resources resources, int id) {
      return resources.openRawResource(id);
   }

   /**
    * Passes at most one crypto primitive to the fingerprint service, preferring the cipher, then
    * the signature, then the MAC; with a null holder, or one whose three fields are all null,
    * authentication runs without a crypto object. If no fingerprint manager is available, nothing
    * is started and the callback is not invoked from here.
    */
   public void authenticate(ConfigChangeListener cryptoHolder, m3_2 cancellation, TypedHolder callback) {
      CancellationSignal signal;
      if (cancellation != null) {
         // Lazily create the framework signal; cancel it right away if cancellation was already requested.
         synchronized(cancellation) {
            if (cancellation.cancellationSignal == null) {
               CancellationSignal created = new CancellationSignal();
               cancellation.cancellationSignal = created;
               if (cancellation.canceled) {
                  created.cancel();
               }
            }

            // Reading under the same lock returns the signal created by whichever call got there
            // first, so all calls on one cancellation object share a single signal.
            signal = (CancellationSignal)cancellation.cancellationSignal;
         }
      } else {
         signal = null;
      }

      FingerprintManager manager = getFingerprintManager(this.context);
      if (manager != null) {
         FingerprintManager.CryptoObject cryptoObject = null;
         if (cryptoHolder != null) {
            Mac mac = (Mac)cryptoHolder.mac;
            Signature signature = (Signature)cryptoHolder.signature;
            Cipher cipher = (Cipher)cryptoHolder.cipher;
            if (cipher != null) {
               cryptoObject = new FingerprintManager.CryptoObject(cipher);
            } else if (signature != null) {
               cryptoObject = new FingerprintManager.CryptoObject(signature);
            } else if (mac != null) {
               cryptoObject = new FingerprintManager.CryptoObject(mac);
            }
         }

         // Flags are 0 and the handler is null; FingerprintCallback wraps the caller's callback to
         // receive the results.
         manager.authenticate(cryptoObject, signal, 0, new FingerprintCallback(callback), null);
      }

   }

   @Override
   public final void closeResource(Object resource) throws IOException {
      ((InputStream)resource).close();
   }

   /**
    * Requires a context; without one it throws IllegalStateException whose message begins with the
    * canonical name of Context. Order matters: contextHolder is stored on the graph before later
    * steps read graph.contextHolder back, and dispatchSource is built before the listener and the
    * three consumers that take it, often in several argument slots.
    */
   public ComponentGraph buildGraph() {
      Context context = this.context;
      if (context != null) {
         // Wires the graph's providers; the cached ones are created once and reused.
         ComponentGraph graph = new ComponentGraph();
         graph.singletonSource = CachingSource.of(SingletonFactory.INSTANCE);
         TaggedHolder contextHolder = new TaggedHolder(context, 4);
         graph.contextHolder = contextHolder;
         SwitchingFactory switchingFactory = new SwitchingFactory(contextHolder, 29);
         graph.contextSource = CachingSource.of(new PairFactory(contextHolder, 8, switchingFactory));
         TaggedHolder graphContext = graph.contextHolder;
         graph.dispatchHolder = new DispatchHolder(graphContext, 12);
         ValueSource taggedSource = CachingSource.of(new TaggedHolder(graphContext, 15));
         DispatchHolder dispatchHolder = graph.dispatchHolder;
         ValueSource dispatchSource = CachingSource.of(new PairFactory(dispatchHolder, 24, taggedSource));
         graph.dispatchSource = dispatchSource;
         PluginHelper pluginHelper = new PluginHelper(14);
         TaggedHolder holder = graph.contextHolder;
         ConfigChangeListener listener = new ConfigChangeListener(holder, dispatchSource, pluginHelper, 10, (byte)0);
         ValueSource singletonSource = graph.singletonSource;
         ValueSource contextSource = graph.contextSource;
         l_2 impl = new l_2(singletonSource, contextSource, listener, dispatchSource, dispatchSource);
         z3 widget = new z3(holder, contextSource, dispatchSource, listener, singletonSource, dispatchSource, dispatchSource, 12);
         ValidatorFactory validatorFactory = new ValidatorFactory(singletonSource, dispatchSource, listener, dispatchSource);
         // The root source combines the three consumers built above, so it has to be assigned
         // last.
         graph.rootSource = CachingSource.of(new CombinedFactory(impl, 21, widget, validatorFactory));
         return graph;
      } else {
         StringBuilder message = new StringBuilder();
         message.append(Context.class.getCanonicalName());
         message.append(Hed77d8aa._se_v1("").intern());
         throw new IllegalStateException(message.toString());
      }
   }

   @Override
   public final Object get() {
      // Looks up a system service by the Hed77d8aa name and casts it; a service of another type
      // would fail with ClassCastException.
      return (ConnectivityManager)this.context.getSystemService(Hed77d8aa._se_v1("").intern());
   }

   // Buckets the current screen configuration into size classes 2 to 5.
   public int getScreenSizeClass() {
      Configuration configuration = this.context.getResources().getConfiguration();
      int widthDp = configuration.screenWidthDp;
      int heightDp = configuration.screenHeightDp;
      // Example: a 411x731 dp phone passes every test here and, being at least 360 wide, gets 3;
      // at 320 wide it gets 2; a 540x960 screen passes this test but fails widthDp < 500 and gets
      // 4; any screen whose smallestScreenWidthDp or widthDp exceeds 600 gets 5.
      if (configuration.smallestScreenWidthDp <= 600 && widthDp <= 600 && (widthDp <= 960 || heightDp <= 720) && (widthDp <= 720 || heightDp <= 960)) {
         if (widthDp < 500 && (widthDp <= 640 || heightDp <= 480) && (widthDp <= 480 || heightDp <= 640)) {
            return widthDp >= 360 ? 3 : 2;
         } else {
            return 4;
         }
      } else {
         return 5;
      }
   }

   /**
    * Reads the height from the theme's actionBarStyle; getLayoutDimension yields 0 when the
    * attribute is absent. When tabs are not embedded, the height is capped at the stacked maximum,
    * so a 168 px style height with a 144 px cap gives 144.
    */
   public int getActionBarHeight() {
      Context context = this.context;
      int height;
      int layoutHeight;
      TypedArray array;
      array = context.obtainStyledAttributes(null, R.styleable.ActionBar, R.attr.actionBarStyle, 0);
      layoutHeight = array.getLayoutDimension(R.styleable.ActionBar_height, 0);
      Resources resources = context.getResources();
      height = layoutHeight;
      if (!this.context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs)) {
         height = Math.min(layoutHeight, resources.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height));
      }

      // Recycling returns the TypedArray to the framework's pool, so it must come after the last
      // read.
      array.recycle();
      return height;
   }

   /**
    * Returns the original path when the bounds cannot be read, when no limit is given and quality
    * is 100 or more, or when the full decode returns null; otherwise writes a scaled copy to the
    * cache directory and returns its path. An IOException from saving is rethrown as
    * RuntimeException.
    */
   public String resizeImage(String path, Double maxWidth, Double maxHeight, int quality) {
      BitmapFactory.Options options;
      float width;
      float height;
      options = new BitmapFactory.Options();
      // A bounds-only decode fills outWidth and outHeight without allocating pixels; BitmapFactory
      // sets them to -1 when the file cannot be decoded, which the checks below catch.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, options);
      width = (float)options.outWidth;
      height = (float)options.outHeight;
      String widthKey = Hed77d8aa._se_v1("").intern();
      FrameCheck.check(widthKey, width);
      String heightKey = Hed77d8aa._se_v1("").intern();
      FrameCheck.check(heightKey, height);
      if (width == -1.0F) {
         return path;
      } else if (height == -1.0F) {
         return path;
      } else {
         if (maxWidth == null && maxHeight == null && quality >= 100) {
            return path;
         }

         try {
            // The file name is the last piece after splitting on the Hed77d8aa separator; a path
            // without that separator yields the whole path.
            String[] parts = path.split(Hed77d8aa._se_v1("").intern());
            String fileName = parts[parts.length - 1];
            double originalWidth = (double)width;
            double originalHeight = (double)height;
            double aspectRatio = originalWidth / originalHeight;
            boolean hasMaxWidth;
            if (maxWidth != null) {
               hasMaxWidth = true;
            } else {
               hasMaxWidth = false;
            }

            boolean hasMaxHeight;
            if (maxHeight != null) {
               hasMaxHeight = true;
            } else {
               hasMaxHeight = false;
            }

            double targetWidth = originalWidth;
            if (hasMaxWidth) {
               // Limits never enlarge: Math.min keeps the original size when a limit is larger,
               // and Math.round turns a limit such as 999.6 into 1000.
               targetWidth = Math.min(originalWidth, (double)Math.round(maxWidth.doubleValue()));
            }

            double targetHeight = originalHeight;
            if (hasMaxHeight) {
               targetHeight = Math.min(originalHeight, (double)Math.round(maxHeight.doubleValue()));
            }

            // Uses the unrounded limits, so a limit equal to the original size does not trigger
            // the aspect correction.
            boolean shrinkWidth = hasMaxWidth && maxWidth.doubleValue() < originalWidth;
            boolean shrinkHeight = hasMaxHeight && maxHeight.doubleValue() < originalHeight;
            if (shrinkWidth || shrinkHeight) {
               // Keep the aspect ratio inside the requested bounds.
               double widthForHeight = targetHeight * aspectRatio;
               double heightForWidth = targetWidth / aspectRatio;
               // Example: 4000x3000 with both limits 1000 gives targets 1000x1000; heightForWidth
               // is 750, not above 1000, so the height becomes 750 and the result is 1000x750.
               // With only a height limit of 1000, the width stays 4000, heightForWidth 3000
               // exceeds the limit, and the width is recomputed as 1333.
               if (heightForWidth > targetHeight) {
                  targetWidth = Math.round(widthForHeight);
               } else {
                  targetHeight = Math.round(heightForWidth);
               }
            }

            width = (float)targetWidth;
            height = (float)targetHeight;
            FrameCheck.check(widthKey, width);
            FrameCheck.check(heightKey, height);
            // Must be cleared so the second decode returns pixels instead of only bounds.
            options.inJustDecodeBounds = false;
            int requestedWidth = (int)width;
            int requestedHeight = (int)height;
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            // Picks the largest power of two that keeps both decoded sides at least the target
            // size: for 4000x3000 to 1000x750 the halves are 2000x1500, the loop doubles at 1 and
            // 2 and stops at 4, so decoding yields 1000x750.
            int sampleSize = 1;
            if (outHeight > requestedHeight || outWidth > requestedWidth) {
               int halfHeight = outHeight / 2;
               int halfWidth = outWidth / 2;

               while(halfHeight / sampleSize >= requestedHeight && halfWidth / sampleSize >= requestedWidth) {
                  sampleSize *= 2;
               }
            }

            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
               return path;
            }

            File file = saveScaledBitmap(bitmap, (double)width, (double)height, quality, fileName);
            String resizedPath = file.getPath();

            // A failure here is only logged; the resized file's path is still returned.
            try {
               MediaHelper.copyValues(new ConfigStore(path), new ConfigStore(resizedPath));
            } catch (Exception e) {
               Log.e(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern() + e);
            }

            return file.getPath();
         } catch (IOException e) {
            throw new RuntimeException(e);
         }
      }
   }

   /**
    * Scales to the exact given size without filtering, compresses into memory, then writes a file
    * in the cache directory whose name joins a Hed77d8aa string with fileName; an existing file of
    * that name is overwritten.
    */
   public File saveScaledBitmap(Bitmap bitmap, Double width, Double height, int quality, String fileName) throws IOException {
      Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width.intValue(), height.intValue(), false);
      fileName = Helpers.appendString(Hed77d8aa._se_v1("").intern(), fileName);
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      boolean hasAlpha = scaled.hasAlpha();
      Bitmap.CompressFormat format;
      // Bitmaps with alpha go to PNG, which keeps transparency and, being lossless, ignores
      // quality; all others go to JPEG at the given quality.
      if (hasAlpha) {
         Log.d(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
         format = Bitmap.CompressFormat.PNG;
      } else {
         format = Bitmap.CompressFormat.JPEG;
      }

      scaled.compress(format, quality, buffer);
      File file = new File(this.context.getCacheDir(), fileName);
      // Creates any missing parent directory so the FileOutputStream can open the file.
      if (!file.getParentFile().exists()) {
         file.getParentFile().mkdirs();
      }

      FileOutputStream output = new FileOutputStream(file);
      output.write(buffer.toByteArray());
      output.close();
      return file;
   }

   /**
    * Writes into a private preferences file (mode 0); a null argument leaves that key's stored
    * value untouched rather than clearing it. The list becomes a HashSet, so duplicates collapse
    * and order is lost, and apply commits in the background without reporting failure.
    */
   public void savePreferences(String first, String second, ArrayList values) {
      SharedPreferences.Editor editor = this.context.getSharedPreferences(Hed77d8aa._se_v1("").intern(), 0).edit();
      if (values != null) {
         HashSet set = new HashSet(values);
         editor.putStringSet(Hed77d8aa._se_v1("").intern(), set);
      }

      if (first != null) {
         editor.putString(Hed77d8aa._se_v1("").intern(), first);
      }

      if (second != null) {
         editor.putString(Hed77d8aa._se_v1("").intern(), second);
      }

      editor.apply();
   }

   @Override
   public final Loader build(LoaderRegistry registry) {
      // Only kind 6 yields a RawResourceLoader, given this object as its raw-stream handler; every
      // other kind gets a ContextLoader, and the registry is not used.
      switch(this.kind) {
      case 6:
         return new RawResourceLoader(this.context, this);
      default:
         return new ContextLoader(this.context, 2);
      }
   }

   @Override
   public final boolean isSupported() {
      // Each kind checks whether a different package, named by a Hed77d8aa string, is installed;
      // getPackageInfo throws NameNotFoundException for a missing package, which the catch turns
      // into false, as a null context does.
      switch(this.kind) {
      case 0: {
         Context context = this.context;
         boolean installed = false;
         if (context == null) {
            return false;
         }

         try {
            PackageInfo info = context.getPackageManager().getPackageInfo(Hed77d8aa._se_v1("").intern(), 0);
            if (info != null) {
               installed = true;
            }

            return installed;
         } catch (Exception e) {
            // Not installed or not visible.
            return false;
         }
      }
      case 1: {
         Context context = this.context;
         boolean installed = false;
         if (context == null) {
            return false;
         }

         try {
            PackageInfo info = context.getPackageManager().getPackageInfo(Hed77d8aa._se_v1("").intern(), 0);
            if (info != null) {
               installed = true;
            }

            return installed;
         } catch (Exception e) {
            // Not installed or not visible.
            return false;
         }
      }
      default: {
         Context context = this.context;
         boolean installed = false;
         if (context == null) {
            return false;
         }

         try {
            PackageInfo info = context.getPackageManager().getPackageInfo(Hed77d8aa._se_v1("").intern(), 0);
            if (info != null) {
               installed = true;
            }

            return installed;
         } catch (Exception e) {
            // Not installed or not visible.
            return false;
         }
      }
      }
   }

   @Override
   public final void getOaid(OaidCallback callback) {
      // Each kind binds a different service and hands ServiceBinder a matching reader for its
      // reply; with a null context nothing is bound and the callback is not invoked here.
      switch(this.kind) {
      case 0: {
         Context context = this.context;
         if (context != null) {
            // Kind 0 targets an explicit component.
            Intent intent = new Intent(Hed77d8aa._se_v1("").intern());
            intent.setComponent(new ComponentName(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern()));
            ServiceBinder.bind(context, intent, callback, new ComponentReader());
         }
         return;
      }
      case 1: {
         Context context = this.context;
         if (context != null) {
            // Kind 1 names only a package and lets the system resolve the service inside it.
            Intent intent = new Intent(Hed77d8aa._se_v1("").intern());
            intent.setPackage(Hed77d8aa._se_v1("").intern());
            ServiceBinder.bind(context, intent, callback, new PackageReader());
         }
         return;
      }
      default: {
         String extraKey = Hed77d8aa._se_v1("").intern();
         String servicePackage = Hed77d8aa._se_v1("").intern();
         Context context = this.context;
         if (context != null) {
            try {
               // The default kind first starts the service, passing this app's package name as an
               // extra, then binds with an intent carrying the same extra.
               Intent startIntent = new Intent(Hed77d8aa._se_v1("").intern());
               startIntent.setClassName(servicePackage, Hed77d8aa._se_v1("").intern());
               startIntent.putExtra(extraKey, context.getPackageName());
               // From Android O on, background service starts are restricted, so the start goes
               // through PermissionError.startForeground instead of startService.
               if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                  context.startService(startIntent);
               } else {
                  PermissionError.startForeground(context, startIntent);
               }
            } catch (Exception e) {
               // Starting the service is best effort; binding below still runs.
            }

            Intent intent = new Intent(Hed77d8aa._se_v1("").intern());
            intent.setClassName(servicePackage, Hed77d8aa._se_v1("").intern());
            intent.putExtra(extraKey, context.getPackageName());
            ServiceBinder.bind(context, intent, callback, new ClassNameReader());
         }
         return;
      }
      }
   }
}
