/*
 * Coordinates connections between API clients and a shared service by posting work as numbered
 * messages to one handler, which dispatches on the message code in handleMessage. getInstance
 * builds a single manager on a shared background HandlerThread, and the constructor posts message
 * 6 first so the foreground monitor is registered before later work. Per-API ConnectionTracker
 * objects live in the clients map keyed by ClientKey; the messages create, resume, time out, fail
 * or release them. A connection failure either posts a resolution notification or falls back to
 * message 5. Method-invocation telemetry is batched in pendingTelemetry and flushed by messages 17
 * and 18.
 */
package api.manager;

import android.app.ActivityManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseIntArray;

import apkmanager.stringen.v1.Hed77d8aa;

import app.availability.AvailabilityBase;
import app.availability.PendingInstallCheck;
import app.availability.ServiceAvailability;
import androidx.collection.ArraySet;
import app.connection.Flags;
import app.connection.Preconditions;
import app.connection.TelemetryConfigStore;
import app.connection.TelemetrySettings;
import app.bridge.PluginHandler;
import app.text.BlobSizeFormatter;
import app.instant.InstantAppCache;
import app.intent.PendingIntentFlags;
import completion.TaskCompletion;
import app.tasks2.TaskCompletionSource;
import app.tasks2.TaskImpl;
import app.wear.WearDetector;
import location.TelemetryClient;
import unnamed.Helpers;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements Handler.Callback so that handleMessage runs on the looper passed to the constructor;
 * the tracker code checks for that thread with Preconditions.checkHandlerThread before it touches
 * tracker state.
 */
public final class ApiConnectionManager implements Handler.Callback {
   /**
    * Given to a queued call that message cases 4, 8 and 13 reject because the sign-in request
    * sequence no longer matches.
    */
   public static final Status interruptedStatus;
   public static final Status canceledStatus;
   /**
    * Guards creation and reads of the static instance in getInstance.
    */
   public static final Object instanceLock;
   public final Context appContext;
   /**
    * Built on the manager's looper with this object as its callback; every message code handled
    * below is posted to it.
    */
   public final com.google.android.gms.internal.mlkit_common.a_2 handler;
   public final ServiceAvailability availability;
   /**
    * Batch of method invocations waiting to be logged. Message 18 creates it, and message 17, or
    * an invocation that does not fit, flushes it and resets it to null.
    */
   public TelemetryData pendingTelemetry;
   /**
    * Created lazily the first time telemetry is logged, then reused.
    */
   public TelemetryClient telemetryClient;
   /**
    * Its first field is read as a SparseIntArray by shouldSendTelemetry.
    */
   public final PluginHandler versionCache;
   public final AtomicInteger clientIdGenerator;
   /**
    * Compared with a binding's apiId in message cases 4, 8 and 13; a mismatch fails the calls of
    * clients that require sign-in.
    */
   public final AtomicInteger requestSequence;
   /**
    * Maps ClientKey to ConnectionTracker. It is looked up by key and iterated by message cases 1,
    * 3, 5 and 10.
    */
   public final ConcurrentHashMap clients;
   public final ArraySet priorityKeys;
   /**
    * Keys of sign-in clients, added by getOrCreateClient. Message 10 removes and releases each of
    * them, then empties the set.
    */
   public final ArraySet removalKeys;
   /**
    * Starts true and becomes false in the constructor when WearDetector reports its feature.
    */
   public volatile boolean ready;
   /**
    * While true, shouldSendTelemetry returns false; message 19 sets it back to false.
    */
   public boolean telemetryPaused;
   /**
    * Delay before a client's idle check (message 12). It is 10000 ms by default, 300000 ms once
    * message 6 finds the app in the foreground, and either value after message 1.
    */
   public long timeoutMillis;
   public static ApiConnectionManager instance;

   /**
    * Sets the defaults and binds the handler to the given looper. It resolves WearDetector's
    * feature check once per process and posts message 6 as the first message, so the foreground
    * monitor is set up on the handler thread.
    */
   public ApiConnectionManager(Context context, Looper looper) {
      this.timeoutMillis = 10000L;
      this.telemetryPaused = false;
      this.clientIdGenerator = new AtomicInteger(1);
      this.requestSequence = new AtomicInteger(0);
      this.clients = new ConcurrentHashMap(5, 0.75F, 1);
      this.priorityKeys = new ArraySet(0);
      this.removalKeys = new ArraySet(0);
      this.ready = true;
      this.appContext = context;
      com.google.android.gms.internal.mlkit_common.a_2 callbackHandler = new com.google.android.gms.internal.mlkit_common.a_2(looper, this);
      Looper.getMainLooper();
      this.handler = callbackHandler;
      ServiceAvailability defaultAvailability = ServiceAvailability.instance;
      this.availability = defaultAvailability;
      this.versionCache = new PluginHandler(7);
      PackageManager packageManager = context.getPackageManager();
      // The feature check runs only while cachedResult is null, so every later manager reuses the
      // first answer.
      if (WearDetector.cachedResult == null) {
         boolean hasFeature;
         // The fixed feature name is only queried on platform levels that
         // WearDetector.isAtLeastApiLevel accepts; on older levels the result is false.
         if (WearDetector.isAtLeastApiLevel() && packageManager.hasSystemFeature(Hed77d8aa._se_v1("").intern())) {
            hasFeature = true;
         } else {
            hasFeature = false;
         }

         WearDetector.cachedResult = hasFeature;
      }

      if (WearDetector.cachedResult) {
         this.ready = false;
      }

      // handleMessage runs case 6 on the looper's thread, after this constructor has finished.
      callbackHandler.sendMessage(callbackHandler.obtainMessage(6));
   }

   /**
    * Builds the failure Status for an API. The options name and the result's string form go
    * through BlobSizeFormatter.format with two fixed strings, and the ConnectionResult itself is
    * kept inside the Status.
    */
   public static Status createErrorStatus(ClientKey key, ConnectionResult result) {
      String apiName = key.apiOptionsKey.name;
      String resultText = String.valueOf(result);
      String text = BlobSizeFormatter.format(Hed77d8aa._se_v1("").intern(), apiName, Hed77d8aa._se_v1("").intern(), resultText);
      PendingIntent resolution = result.getResolution();
      return new Status(result, text, 17);
   }

   static {
      Status status = new Status(CommonStatusCodes.SIGN_IN_REQUIRED, Hed77d8aa._se_v1("").intern(), (PendingIntent)null);
      interruptedStatus = status;
      status = new Status(CommonStatusCodes.SIGN_IN_REQUIRED, Hed77d8aa._se_v1("").intern(), (PendingIntent)null);
      canceledStatus = status;
      instanceLock = new Object();
   }

   /**
    * Lazily creates one manager for the process and returns it on every later call. The handler
    * thread is shared through Flags.handlerThread under Flags.lock, so it is created and started
    * at most once. The manager is built with the application context, not with the caller's
    * context.
    */
   public static ApiConnectionManager getInstance(Context context) {
      synchronized(instanceLock) {
         if (instance == null) {
            HandlerThread thread;
            synchronized(Flags.lock) {
               thread = Flags.handlerThread;
               if (thread == null) {
                  thread = new HandlerThread(Hed77d8aa._se_v1("").intern(), 9);
                  Flags.handlerThread = thread;
                  // The thread is started here because getLooper below waits until the started
                  // thread has prepared its looper.
                  thread.start();
                  thread = Flags.handlerThread;
               }
            }

            Looper looper = thread.getLooper();
            Context applicationContext = context.getApplicationContext();
            int clientVersion = ServiceAvailability.clientVersion;
            instance = new ApiConnectionManager(applicationContext, looper);
         }

         ApiConnectionManager result = instance;
         return result;
      }
   }

   /**
    * Telemetry is allowed unless it is paused, disabled by the root configuration, or blocked by
    * the cached value for key 203400000. A stored -1 (absent) or 0 lets it through, and any other
    * value stops it. With no root configuration, only the other two checks apply.
    */
   public final boolean shouldSendTelemetry() {
      if (this.telemetryPaused) {
         return false;
      } else {
         RootTelemetryConfiguration config = TelemetryConfigStore.getInstance().configuration;
         if (config != null && !config.getMethodInvocationTelemetryEnabled()) {
            return false;
         } else {
            int version = ((SparseIntArray)this.versionCache.first).get(203400000, -1);
            if (version != -1 && version != 0) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   /**
    * Posts a notification that opens GoogleApiActivity to resolve the result and returns true when
    * one was posted. Instant apps get false at once. A nonzero error code that has its own
    * resolution uses that PendingIntent; otherwise availability.createIntent builds one. A null
    * intent makes the method return false, which lets handleResolutionFailure fall back to message
    * 5.
    */
   public final boolean tryLaunchResolution(ConnectionResult result, int requestCode) {
      ServiceAvailability availability = this.availability;
      Context context = this.appContext;
      Object noIntent = null;
      boolean instantApp;
      // Whether the app runs as an instant app is cached per application context.
      synchronized(InstantAppCache.class) {
         Context applicationContext = context.getApplicationContext();
         Context cachedContext = InstantAppCache.cachedContext;
         Boolean cached;
         // The cache is used only when it was filled for this same application context; otherwise
         // it is recomputed and stored.
         if (cachedContext != null && (cached = InstantAppCache.cachedResult) != null && cachedContext == applicationContext) {
            instantApp = cached;
         } else {
            InstantAppCache.cachedResult = null;
            // On new enough platforms the package manager answers directly; on older ones the
            // answer depends on whether a fixed class can be loaded.
            if (WearDetector.isAtLeastApiLevel()) {
               InstantAppCache.cachedResult = applicationContext.getPackageManager().isInstantApp();
            } else {
               try {
                  context.getClassLoader().loadClass(Hed77d8aa._se_v1("").intern());
                  InstantAppCache.cachedResult = Boolean.TRUE;
               } catch (ClassNotFoundException notFound) {
                  InstantAppCache.cachedResult = Boolean.FALSE;
               }
            }

            InstantAppCache.cachedContext = applicationContext;
            instantApp = InstantAppCache.cachedResult;
         }
      }

      if (instantApp) {
         return false;
      } else {
         int errorCode = result.getErrorCode();
         PendingIntent resolution;
         boolean launched;
         // Error code 0 means success, so any resolution attached to it is ignored.
         if (errorCode != 0 && result.getResolution() != null) {
            launched = true;
         } else {
            launched = false;
         }

         if (launched) {
            resolution = result.getResolution();
         } else {
            Intent resolutionIntent = availability.createIntent(errorCode, context, (String)null);
            if (resolutionIntent != null) {
               resolution = PendingIntent.getActivity(context, 0, resolutionIntent, 201326592);
            } else {
               resolution = (PendingIntent)noIntent;
            }
         }

         // GoogleApiActivity receives the resolution, the request code and a boolean flag as
         // extras.
         if (resolution != null) {
            int code = result.getErrorCode();
            int activityValue = 0;
            Intent activityIntent = new Intent(context, GoogleApiActivity.class);
            activityIntent.putExtra(Hed77d8aa._se_v1("").intern(), resolution);
            activityIntent.putExtra(Hed77d8aa._se_v1("").intern(), requestCode);
            activityIntent.putExtra(Hed77d8aa._se_v1("").intern(), true);
            // The returned true only means a notification was requested with this error code, not
            // that the error was resolved.
            availability.postNotification(context, code, PendingIntent.getActivity(context, 0, activityIntent, PendingIntentFlags.flags | 134217728));
            launched = true;
         } else {
            launched = false;
         }

         return launched;
      }
   }

   /**
    * Returns the tracker for the API's key and resumes it on every call; on first use it creates
    * and stores one. Sign-in clients are also added to removalKeys so that message 10 can drop
    * them later.
    */
   public final ConnectionTracker getOrCreateClient(com.google.android.gms.common.api.e api) {
      ClientKey key = api.apiKey;
      ConcurrentHashMap trackers = this.clients;
      ConnectionTracker tracker = (ConnectionTracker)trackers.get(key);
      if (tracker == null) {
         tracker = new ConnectionTracker(this, api);
         trackers.put(key, tracker);
      }

      if (tracker.client.requiresSignIn()) {
         this.removalKeys.add(key);
      }

      tracker.resume();
      return tracker;
   }

   /**
    * Attaches a TelemetryReporter to the source's task for a nonzero methodKey. The labelled block
    * leaves reporter null in four cases: telemetry is off, the root config disables invocation
    * telemetry, the tracked client is not the expected base client type, or no per-connection
    * config is found. Timing follows the root config unless the connection config overrides it,
    * and with timing off both timestamps are 0.
    */
   public final void maybeSendTelemetry(TaskCompletionSource source, int methodKey, com.google.android.gms.common.api.e api) {
      if (methodKey != 0) {
         ClientKey key = api.apiKey;
         TelemetryReporter reporter;
         resolve: {
            if (this.shouldSendTelemetry()) {
               RootTelemetryConfiguration config = TelemetryConfigStore.getInstance().configuration;
               boolean recordTimes = true;
               if (config != null) {
                  if (!config.getMethodInvocationTelemetryEnabled()) {
                     reporter = null;
                     break resolve;
                  }

                  recordTimes = config.getMethodTimingTelemetryEnabled();
                  ConnectionTracker tracker = (ConnectionTracker)this.clients.get(key);
                  // Without a tracker for the key, only the root configuration decides timing.
                  if (tracker != null) {
                     com.google.android.gms.common.api.c_2 client = tracker.client;
                     if (!(client instanceof com.google.android.gms.common.internal.a_2)) {
                        reporter = null;
                        break resolve;
                     }

                     com.google.android.gms.common.internal.a_2 baseClient = (com.google.android.gms.common.internal.a_2)client;
                     // A client that is still connecting or has no connection info skips the
                     // per-connection lookup and keeps the root timing setting.
                     if (baseClient.connectionInfo != null && !baseClient.isConnecting()) {
                        ConnectionTelemetryConfiguration configuration = TelemetryReporter.getTelemetryConfiguration(tracker, baseClient, methodKey);
                        if (configuration == null) {
                           reporter = null;
                           break resolve;
                        }

                        // The attempts counter grows only when a per-connection configuration was
                        // found.
                        ++tracker.attempts;
                        recordTimes = configuration.getMethodTimingTelemetryEnabled();
                     }
                  }
               }

               long wallTime;
               if (recordTimes) {
                  wallTime = System.currentTimeMillis();
               } else {
                  wallTime = 0L;
               }

               long uptime;
               if (recordTimes) {
                  uptime = SystemClock.elapsedRealtime();
               } else {
                  uptime = 0L;
               }

               reporter = new TelemetryReporter(this, methodKey, key, wallTime, uptime);
            } else {
               reporter = null;
            }
         }

         if (reporter != null) {
            TaskImpl task = source.task;
            com.google.android.gms.internal.mlkit_common.a_2 callbackHandler = this.handler;
            // The reporter runs when the task completes; the first argument is built from this
            // manager's handler.
            task.addOnCompleteListener(new io.flutter.plugins.localauth.b_2(callbackHandler, 2), reporter);
         }
      }
   }

   /**
    * Falls back to message 5 when no notification could be posted. requestCode travels as arg1 and
    * is matched against each tracker's instanceId there, so callers pass the failing tracker's
    * instanceId.
    */
   public final void handleResolutionFailure(ConnectionResult result, int requestCode) {
      if (!this.tryLaunchResolution(result, requestCode)) {
         com.google.android.gms.internal.mlkit_common.a_2 callbackHandler = this.handler;
         Message failure = callbackHandler.obtainMessage(5, requestCode, 0, result);
         callbackHandler.sendMessage(failure);
      }

   }

   @Override
   public final boolean handleMessage(Message message) {
      Context context = this.appContext;
      ArraySet pendingRemovals = this.removalKeys;
      String tag = Hed77d8aa._se_v1("").intern();
      com.google.android.gms.internal.mlkit_common.a_2 callbackHandler = this.handler;
      ConcurrentHashMap trackers = this.clients;
      int what = message.what;
      // The 300000 ms value that case 1 uses when obj is false.
      long backgroundTimeout = 300000L;
      switch (what) {
         case 1: {
            // Reschedule the idle checks for every client with the new timeout.
            this.timeoutMillis = true == (Boolean)message.obj ? 10000L : backgroundTimeout;
            // Pending idle checks are dropped first, so each key ends up with exactly one.
            // Example: with obj TRUE, every tracker is checked again 10000 ms later.
            callbackHandler.removeMessages(12);
            Iterator keys = ((AbstractMap)trackers).keySet().iterator();

            while(keys.hasNext()) {
               ClientKey key = (ClientKey)keys.next();
               callbackHandler.sendMessageDelayed(callbackHandler.obtainMessage(12, key), this.timeoutMillis);
            }
            break;
         }
         case 2:
            // Codes 2 and 14 throw, on the handler thread, whatever Helpers.castError returns for
            // message.obj.
            throw Helpers.castError(message.obj);
         case 3:
            // Clears each tracker's lastResult and then resumes it.
            for (ConnectionTracker tracker : (Collection<ConnectionTracker>)trackers.values()) {
               Preconditions.checkHandlerThread(tracker.manager.handler);
               tracker.lastResult = null;
               tracker.resume();
            }
            break;
         case 4:
         case 8:
         case 13: {
            // Codes 4, 8 and 13 share one path: the binding's call is registered on the tracker
            // for its API, and the tracker is created first if it is missing.
            ClientBinding binding = (ClientBinding)message.obj;
            com.google.android.gms.common.api.e api = binding.apiClient;
            PendingCall call = binding.client;
            ConnectionTracker tracker = (ConnectionTracker)trackers.get(api.apiKey);
            if (tracker == null) {
               tracker = this.getOrCreateClient(binding.apiClient);
            }

            // When a sign-in client's binding carries an apiId other than the current
            // requestSequence, the call gets interruptedStatus and the client is released instead
            // of the call running.
            if (tracker.client.requiresSignIn() && this.requestSequence.get() != binding.apiId) {
               call.setFailedResult(interruptedStatus);
               tracker.releaseClient();
               return true;
            }

            tracker.register(call);
            return true;
         }
         case 5: {
            int apiIndex = message.arg1;
            ConnectionResult result = (ConnectionResult)message.obj;
            Iterator values = trackers.values().iterator();
            ConnectionTracker tracker;
            // Linear search for the tracker whose instanceId equals arg1; tracker stays null when
            // none matches.
            do {
               if (!values.hasNext()) {
                  tracker = null;
                  break;
               }

               tracker = (ConnectionTracker)values.next();
            } while (tracker.instanceId != apiIndex);

            if (tracker != null) {
               // A CANCELED result fails all calls with API_NOT_CONNECTED and a text built from
               // the error name and message. Any other result fails them with createErrorStatus.
               if (result.getErrorCode() == ConnectionResult.CANCELED) {
                  int errorCode = result.getErrorCode();
                  AtomicBoolean reported = PendingInstallCheck.alreadyReported;
                  String errorName = GooglePlayServicesUtilLight.getErrorString(errorCode);
                  String detail = result.getErrorMessage();
                  String text = BlobSizeFormatter.format(Hed77d8aa._se_v1("").intern(), errorName, Hed77d8aa._se_v1("").intern(), detail);
                  tracker.failAll(new Status(CommonStatusCodes.API_NOT_CONNECTED, text));
                  return true;
               }

               tracker.failAll(createErrorStatus(tracker.apiKey, result));
               return true;
            }

            // With no matching tracker, the message is logged with a new Exception that supplies a
            // stack trace, and is still treated as handled.
            Log.wtf(tag, BlobSizeFormatter.format(apiIndex, Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern()), new Exception());
            return true;
         }
         case 6:
            // Runs once, from the constructor's message. Only an Application context can register
            // the monitor, and a ConnectionNotifier for this manager is added to its listeners
            // under the monitor's lock.
            if (context.getApplicationContext() instanceof Application) {
               AppForegroundMonitor.initialize((Application)context.getApplicationContext());
               AppForegroundMonitor monitor = AppForegroundMonitor.instance;
               ConnectionNotifier notifier = new ConnectionNotifier(this);
               synchronized(monitor) {
                  monitor.listeners.add(notifier);
               }

               AtomicBoolean inBackground = monitor.inBackground;
               AtomicBoolean initialized = monitor.initialized;
               // The first caller to set initialized decides the starting state: an importance
               // above 100, the foreground level, marks the process as in the background.
               if (!initialized.get()) {
                  ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
                  ActivityManager.getMyMemoryState(processInfo);
                  if (!initialized.getAndSet(true) && processInfo.importance > 100) {
                     inBackground.set(true);
                  }
               }

               // In the foreground clients are kept connected longer.
               if (!inBackground.get()) {
                  this.timeoutMillis = 300000L;
                  return true;
               }
            }
            break;
         case 7:
            // Only creates or resumes the tracker; no call is queued.
            this.getOrCreateClient((com.google.android.gms.common.api.e)message.obj);
            return true;
         case 9:
            if (trackers.containsKey(message.obj)) {
               ConnectionTracker tracker = (ConnectionTracker)trackers.get(message.obj);
               Preconditions.checkHandlerThread(tracker.manager.handler);
               // A delayed resume is carried out only while the tracker is still marked resuming;
               // otherwise the message is ignored.
               if (tracker.resuming) {
                  tracker.resume();
                  return true;
               }
            }
            break;
         case 10: {
            // Each key is removed from clients and its tracker's client released. A key with no
            // tracker is skipped and is still cleared from the set.
            Iterator keys = pendingRemovals.iterator();

            while(keys.hasNext()) {
               ConnectionTracker tracker = (ConnectionTracker)trackers.remove((ClientKey)keys.next());
               if (tracker != null) {
                  tracker.releaseClient();
               }
            }

            pendingRemovals.clear();
            return true;
         }
         case 11:
            if (trackers.containsKey(message.obj)) {
               ConnectionTracker tracker = (ConnectionTracker)trackers.get(message.obj);
               ApiConnectionManager manager = tracker.manager;
               Preconditions.checkHandlerThread(manager.handler);
               // Code 11 acts only on a tracker that is still resuming. It cancels that key's
               // pending 9 and 11 messages, clears the flag, fails all calls and disconnects the
               // client.
               boolean resuming = tracker.resuming;
               if (resuming) {
                  ClientKey key = tracker.apiKey;
                  Handler trackerHandler = tracker.manager.handler;
                  if (resuming) {
                     trackerHandler.removeMessages(11, key);
                     trackerHandler.removeMessages(9, key);
                     tracker.resuming = false;
                  }

                  Status status;
                  // An availability result of 18 selects the during-update timeout code; any other
                  // result selects the plain reconnection timeout.
                  if (manager.availability.isGooglePlayServicesAvailable(manager.appContext, AvailabilityBase.clientVersion) == 18) {
                     String text = Hed77d8aa._se_v1("").intern();
                     status = new Status(CommonStatusCodes.RECONNECTION_TIMED_OUT_DURING_UPDATE, text);
                  } else {
                     String text = Hed77d8aa._se_v1("").intern();
                     status = new Status(CommonStatusCodes.RECONNECTION_TIMED_OUT, text);
                  }

                  tracker.failAll(status);
                  tracker.client.disconnect(Hed77d8aa._se_v1("").intern());
                  return true;
               }
            }
            break;
         case 12:
            if (trackers.containsKey(message.obj)) {
               ConnectionTracker tracker = (ConnectionTracker)trackers.get(message.obj);
               Preconditions.checkHandlerThread(tracker.manager.handler);
               com.google.android.gms.common.api.c_2 client = tracker.client;
               // Disconnect an idle client that has nothing pending.
               if (client.isConnected() && tracker.listeners.isEmpty()) {
                  TaskCompletion results = tracker.completion;
                  if (results.pending.isEmpty() && results.completionSources.isEmpty()) {
                     client.disconnect(Hed77d8aa._se_v1("").intern());
                     return true;
                  }

                  // Work is still outstanding, so the client stays connected and getData is called
                  // instead.
                  tracker.getData();
               }
               return true;
            }
            break;
         case 14:
            throw Helpers.castError(message.obj);
         case 15: {
            // Code 15 proceeds only while this FeatureKey is still registered on the tracker and
            // the tracker is not resuming. A disconnected client is resumed, and a connected one
            // drains its queue.
            FeatureKey request = (FeatureKey)message.obj;
            if (trackers.containsKey(request.key)) {
               ConnectionTracker tracker = (ConnectionTracker)trackers.get(request.key);
               if (!tracker.featureRequests.contains(request) || tracker.resuming) {
                  break;
               }

               if (!tracker.client.isConnected()) {
                  tracker.resume();
                  return true;
               }

               tracker.drainQueue();
               return true;
            }
            break;
         }
         case 16: {
            FeatureKey request = (FeatureKey)message.obj;
            if (trackers.containsKey(request.key)) {
               ConnectionTracker tracker = (ConnectionTracker)trackers.get(request.key);
               ArrayList requests = tracker.featureRequests;
               ApiConnectionManager manager = tracker.manager;
               LinkedList queue = tracker.queue;
               // Nothing is failed when the request was not registered.
               if (requests.remove(request)) {
                  // Any pending 15 or 16 message for the same request is cancelled so it does not
                  // run after the feature has been given up.
                  manager.handler.removeMessages(15, request);
                  manager.handler.removeMessages(16, request);
                  Feature feature = request.feature;
                  int size = queue.size();
                  ArrayList unsupported = new ArrayList<>(size);
                  // Collect the queued calls that need the unavailable feature.
                  for (PendingCall call : (LinkedList<PendingCall>)queue) {
                     // Null entries and calls without a feature list stay queued.
                     if (call != null) {
                        Feature[] features = call.getRequiredFeatures(tracker);
                        if (features != null) {
                           int length = features.length;
                           for (int index = 0; index < length; ++index) {
                              if (Preconditions.objectsEqual(features[index], feature)) {
                                 if (index >= 0) {
                                    unsupported.add(call);
                                 }
                                 break;
                              }
                           }
                        }
                     }
                  }

                  // Failing is done in a second pass because removing from the queue while the
                  // for-each loop iterates it would throw ConcurrentModificationException.
                  // Example: a queue [A needs F, B none, C needs F] loses A and C, both failed
                  // with UnsupportedApiCallException(F), and keeps B.
                  int count = unsupported.size();
                  for (int index = 0; index < count; ++index) {
                     PendingCall call = (PendingCall)unsupported.get(index);
                     queue.remove(call);
                     call.setFailure(new UnsupportedApiCallException(feature));
                  }
               }
            }
            break;
         }
         case 17: {
            // Scheduled flush of the batch. It is sent when zaa() is above 0 or telemetry is
            // currently allowed, and pendingTelemetry is cleared whether or not it was sent.
            TelemetryData data = this.pendingTelemetry;
            if (data != null) {
               if (data.zaa() > 0 || this.shouldSendTelemetry()) {
                  if (this.telemetryClient == null) {
                     this.telemetryClient = new TelemetryClient(this.appContext, TelemetryClient.API, TelemetrySettings.defaults, com.google.android.gms.common.api.d_2.b);
                  }

                  this.telemetryClient.logTelemetry(data);
               }

               this.pendingTelemetry = null;
               return true;
            }
            break;
         }
         case 18: {
            // Code 18 records one invocation, either logging it alone or adding it to the batch.
            TelemetryRequest request = (TelemetryRequest)message.obj;
            long delay = request.delayMillis;
            MethodInvocation invocation = request.invocation;
            int version = request.version;
            // Without a delay the invocation is logged at once.
            if (delay == 0L) {
               List invocations = Arrays.asList(new MethodInvocation[]{invocation});
               TelemetryData data = new TelemetryData(version, invocations);
               if (this.telemetryClient == null) {
                  this.telemetryClient = new TelemetryClient(this.appContext, TelemetryClient.API, TelemetrySettings.defaults, com.google.android.gms.common.api.d_2.b);
               }

               this.telemetryClient.logTelemetry(data);
               return true;
            }

            // An existing batch is extended when its zaa() equals this request's version and it
            // holds fewer than maxBatchSize invocations. Example: with maxBatchSize 5, a batch of
            // 5 with the same version is flushed, and a new batch then starts with this
            // invocation.
            TelemetryData current = this.pendingTelemetry;
            if (current != null) {
               List invocations = current.zab();
               if (current.zaa() == version && (invocations == null || invocations.size() < request.maxBatchSize)) {
                  // Appending does not reschedule code 17, so the batch is still flushed at the
                  // time set when it was created.
                  TelemetryData pending = this.pendingTelemetry;
                  pending.zac(invocation);
               } else {
                  // The batch is full or of another version: flush it first.
                  callbackHandler.removeMessages(17);
                  TelemetryData pending = this.pendingTelemetry;
                  if (pending != null) {
                     if (pending.zaa() > 0 || this.shouldSendTelemetry()) {
                        if (this.telemetryClient == null) {
                           this.telemetryClient = new TelemetryClient(this.appContext, TelemetryClient.API, TelemetrySettings.defaults, com.google.android.gms.common.api.d_2.b);
                        }

                        this.telemetryClient.logTelemetry(pending);
                     }

                     this.pendingTelemetry = null;
                  }
               }
            }

            // A new batch starts with this invocation, and its flush is scheduled delayMillis
            // later. When the invocation was appended instead, control breaks to the final return
            // true.
            if (this.pendingTelemetry == null) {
               ArrayList batch = new ArrayList<>();
               batch.add(invocation);
               this.pendingTelemetry = new TelemetryData(version, batch);
               callbackHandler.sendMessageDelayed(callbackHandler.obtainMessage(17), request.delayMillis);
               return true;
            }
            break;
         }
         case 19:
            // Lifts the pause checked by shouldSendTelemetry.
            this.telemetryPaused = false;
            return true;
         default: {
            // Unknown codes are logged with their number and reported as unhandled.
            String prefix = Hed77d8aa._se_v1("").intern();
            Log.w(tag, new StringBuilder(prefix).append(what).toString());
            return false;
         }
      }

      return true;
   }
}
