/*
 * Parcelable.Creator that serves two types, chosen by kind: 0 yields CloudMessage and any other
 * value yields zzd. The kind set at construction fixes both the array type and the way a parcel is
 * read.
 */
package app.messaging;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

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
            // Reads the SafeParcel header and returns the parcel position where this object's
            // fields end.
            int end = SafeParcelReader.validateObjectHeader(parcelize);

            while(parcelize.dataPosition() < end) {
               int header = parcelize.readInt();
               // The low 16 bits of a field header hold its field id. Only id 1, the Intent, is
               // kept, and every other field is skipped, so unknown fields don't break reading.
               if ((char)header != 1) {
                  SafeParcelReader.skipUnknownField(parcelize, header);
               } else {
                  intent = SafeParcelReader.createParcelable(parcelize, header, Intent.CREATOR);
               }
            }

            SafeParcelReader.ensureAtEnd(parcelize, end);
            return new CloudMessage(intent);
         default:
            // The non-zero kind reads a single strong binder, with no SafeParcel header.
            IBinder binder = parcelize.readStrongBinder();
            return new zzd(binder);
      }
   }
}
