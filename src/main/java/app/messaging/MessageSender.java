/*
 * Sends request Bundles as Intents to another component and exposes each reply as a Task. send
 * takes an id from a class-wide counter and parks a TaskCompletionSource under that id in
 * pendingRequests. It then delivers the intent over a Messenger, over the zzd connection, or as a
 * broadcast or service start. completeRequest finishes the waiting source for a given id. Each
 * task also gets a job scheduled for 30 seconds later and a completion listener.
 */
package app.messaging;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.cloudmessaging.zzd;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.cache.LruCache;
import app.config2.ConfigChangeListener;
import app.flags.PendingIntentFlags;
import app.runnable.ListenerRunnable;
import app.tasks2.TaskCompletionSource;
import app.tasks2.TaskImpl;

public final class MessageSender {
   public static final Pattern pattern = Pattern.compile(StringDecoder._se_v1("").intern());
   public final Context context;
   public final ServiceMetadata networkInfo;
   /**
    * Maps request id strings to their TaskCompletionSource and is guarded by synchronizing on the
    * map itself.
    */
   public final LruCache pendingRequests = new LruCache(0);
   public final Messenger replyMessenger;
   public final ScheduledThreadPoolExecutor executor;
   /**
    * Class-wide, and read and incremented only under the MessageSender class lock, so ids from
    * different instances don't collide.
    */
   public static int requestCounter;
   /**
    * Built on first use under the class lock, then reused by every request from every instance.
    */
   public static PendingIntent sharedPendingIntent;
   public zzd connection;
   public Messenger remoteMessenger;

   public MessageSender(Context context) {
      this.context = context;
      this.networkInfo = new ServiceMetadata(context);
      this.replyMessenger = new Messenger(new MessageHandler(this, Looper.getMainLooper()));
      // Single-thread scheduler whose core thread may stop after 60 idle seconds, so no thread
      // lingers between requests.
      ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(1);
      pool.setKeepAliveTime(60L, TimeUnit.SECONDS);
      pool.allowCoreThreadTimeOut(true);
      this.executor = pool;
   }

   public final TaskImpl send(Bundle data) {
      String requestId;
      synchronized (MessageSender.class) {
         requestId = Integer.toString(requestCounter++);
      }
      TaskCompletionSource completion = new TaskCompletionSource();
      synchronized (this.pendingRequests) {
         this.pendingRequests.put(requestId, completion);
      }
      Intent intent = new Intent();
      intent.setPackage(StringDecoder._se_v1("").intern());
      // The value of networkInfo.e() picks the action here. Below, it also picks broadcast or
      // startService when no messenger is available.
      if (this.networkInfo.e() == 2) {
         intent.setAction(StringDecoder._se_v1("").intern());
      } else {
         intent.setAction(StringDecoder._se_v1("").intern());
      }
      intent.putExtras(data);
      Context appContext = this.context;
      synchronized (MessageSender.class) {
         if (sharedPendingIntent == null) {
            Intent broadcastIntent = new Intent();
            broadcastIntent.setPackage(StringDecoder._se_v1("").intern());
            sharedPendingIntent = PendingIntent.getBroadcast(appContext, 0, broadcastIntent, PendingIntentFlags.FLAGS);
         }
         intent.putExtra(StringDecoder._se_v1("").intern(), sharedPendingIntent);
      }
      String requestTag = new StringBuilder(StringDecoder._se_v1("").intern()).append(requestId)
              .append(StringDecoder._se_v1("").intern()).toString();
      intent.putExtra(StringDecoder._se_v1("").intern(), requestTag);
      if (Log.isLoggable(StringDecoder._se_v1("").intern(), 3)) {
         String extras = String.valueOf(intent.getExtras());
         String prefix = StringDecoder._se_v1("").intern();
         Log.d(StringDecoder._se_v1("").intern(), prefix.concat(extras));
      }
      Messenger reply = this.replyMessenger;
      intent.putExtra(StringDecoder._se_v1("").intern(), reply);
      sending: {
         // Prefers remoteMessenger, then connection. A RemoteException from either is only logged,
         // and the request falls through to direct delivery.
         if (this.remoteMessenger != null || this.connection != null) {
            Message message = Message.obtain();
            message.obj = intent;
            try {
               Messenger messenger = this.remoteMessenger;
               if (messenger != null) {
                  messenger.send(message);
                  break sending;
               }
               this.connection.zzb(message);
               break sending;
            } catch (RemoteException e) {
               if (Log.isLoggable(StringDecoder._se_v1("").intern(), 3)) {
                  Log.d(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
               }
            }
         }
         // No messenger took the request, so deliver the intent directly
         if (this.networkInfo.e() == 2) {
            this.context.sendBroadcast(intent);
         } else {
            this.context.startService(intent);
         }
      }
      // Runs a ListenerRunnable on the completion source after 30 seconds. The
      // ConfigChangeListener added next runs on completion with the id and this future.
      ScheduledFuture future = this.executor.schedule(new ListenerRunnable(completion, 25), 30L, TimeUnit.SECONDS);
      completion.task.addOnCompleteListener(InlineExecutor.directExecutor, new ConfigChangeListener(this, requestId, future, 27, (byte) 0));
      return completion.task;
   }

   public final void completeRequest(String requestId, Bundle result) {
      String message = StringDecoder._se_v1("").intern();
      synchronized(this.pendingRequests) {
         // remove both fetches and unregisters the source, so a duplicate or late result for the
         // same id finds nothing and only logs a warning.
         TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.pendingRequests.remove(requestId);
         if (taskCompletionSource != null) {
            taskCompletionSource.setResult(result);
            return;
         }

         Log.w(StringDecoder._se_v1("").intern(), new StringBuilder(message).append(requestId).toString());
      }

   }
}
