/*
 * Task continuations for the messaging code. kind picks how then(Task) behaves, while then(Object)
 * ignores kind and filters a result Bundle.
 */
package app.messaging;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.internal.mlkit_vision_common.f0_2;

import java.io.IOException;

import app.tasks2.Continuation;
import app.tasks2.SuccessContinuation;
import app.tasks2.Task;
import app.tasks2.TaskImpl;

public final class MessageResultConverter implements Continuation, SuccessContinuation {
   public static final MessageResultConverter bundleMapper = new MessageResultConverter(0);
   public static final MessageResultConverter taskMapper = new MessageResultConverter(1);
   public static final MessageResultConverter responseMapper = new MessageResultConverter(2);
   public final int kind;

   public MessageResultConverter(int kind) {
      this.kind = kind;
   }

   @Override
   public TaskImpl then(Object result) {
      Bundle data = (Bundle)result;
      int counter = MessageSender.requestCounter;
      // A Bundle that holds the marker key becomes a null result. Any other Bundle, including
      // null, passes through unchanged.
      return data != null && data.containsKey(StringDecoder._se_v1("").intern()) ? f0_2.forResult((Object)null) : f0_2.forResult(data);
   }

   @Override
   public Object then(Task task) throws IOException {
      switch (this.kind) {
         case 0: {
            // With kind 0, a successful task's Bundle is returned as is. A failure is logged at
            // debug level and rethrown as an IOException whose cause is the task's exception.
            if (task.isSuccessful()) {
               return (Bundle) task.getResult();
            }
            String tag = StringDecoder._se_v1("").intern();
            if (Log.isLoggable(tag, 3)) {
               String error = String.valueOf(task.getException());
               Log.d(tag, StringDecoder._se_v1("").intern().concat(error));
            }
            Exception exception = task.getException();
            String message = StringDecoder._se_v1("").intern();
            throw new IOException(message, exception);
         }
         // Kinds 1 and 2 behave alike: they read a parcelable Intent from the result Bundle and
         // wrap it in a CloudMessage, or yield null when it is absent.
         default: {
            Intent intent = (Intent) ((Bundle) task.getResult())
                    .getParcelable(StringDecoder._se_v1("").intern());
            return intent != null ? new CloudMessage(intent) : null;
         }
      }
   }
}
