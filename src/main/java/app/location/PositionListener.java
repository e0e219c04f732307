/*
 * Delivers one location fix or one error to a Flutter method-channel result, then tears down its
 * update listener. onLocation and onError share the done flag, so whichever runs first replies and
 * the other does nothing.
 */
package app.location;

import android.location.Location;

import androidx.appcompat.widget.z3;

import com.baseflow.geolocator.errors.ErrorCodes;
import com.google.android.gms.internal.mlkit_vision_common.a6_2;

import java.util.HashMap;

import app.bridge.CursorHolder;
import app.bridge.LocationHandler;
import app.bridge.MessagingBridge;
import io.flutter.plugin.common.MethodChannel.Result;
import app.stream.PositionStream;

public final class PositionListener implements LocationHandler, PositionStream {
   public final z3 manager;
   public final MessagingBridge listener;
   public final Result sink;
   /**
    * Single-element array passed in by the creator, so this one-shot flag can be shared with code
    * outside this object.
    */
   public final boolean[] done;
   public final String streamId;

   public PositionListener(z3 mgr, boolean[] done, MessagingBridge ls, String id, Result sink) {
      this.manager = mgr;
      this.done = done;
      this.listener = ls;
      this.streamId = id;
      this.sink = sink;
   }

   @Override
   public void onLocation(Location location) {
      // Guards the sink so it receives at most one reply.
      if (!this.done[0]) {
         // Set before cleanup, so any later callback, including onError, sees the request as
         // finished.
         this.done[0] = true;
         ((CursorHolder)this.manager.d).listeners.remove(this.listener);
         this.listener.stop();
         ((HashMap)this.manager.x).remove(this.streamId);
         Result callback = this.sink;
         HashMap map = a6_2.toHashMap(location);
         callback.success(map);
      }
   }

   @Override
   public void onError(ErrorCodes errorCode) {
      if (!this.done[0]) {
         this.done[0] = true;
         ((CursorHolder)this.manager.d).listeners.remove(this.listener);
         this.listener.stop();
         ((HashMap)this.manager.x).remove(this.streamId);
         // The error code's name and description become the Flutter error's code and message, and
         // no details object is sent.
         String code = errorCode.toString();
         String description = errorCode.toDescription();
         Result callback = this.sink;
         callback.error(code, description, null);
      }
   }
}
