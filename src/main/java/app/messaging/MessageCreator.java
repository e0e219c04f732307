package app.messaging;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.internal.mlkit_vision_common.x6_2;

public final class MessageCreator implements Parcelable.Creator {
   public final int kind;

   public MessageCreator(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object[] newArray(int n) {
      switch(this.kind) {
         case 0:
            return new CloudMessage[n];
         default:
            return new zzd[n];
      }
   }

   @Override
   public final Object createFromParcel(Parcel parcelize) {
      switch(this.kind) {
         case 0:
            Intent intent = null;
            int end = x6_2.v(parcelize);

            while(parcelize.dataPosition() < end) {
               int header = parcelize.readInt();
               if ((char)header != 1) {
                  x6_2.u(parcelize, header);
               } else {
                  intent = (Intent) x6_2.f(parcelize, header, Intent.CREATOR);
               }
            }

            x6_2.l(parcelize, end);
            return new CloudMessage(intent);
         default:
            IBinder binder = parcelize.readStrongBinder();
            return new zzd(binder);
      }
   }
}
