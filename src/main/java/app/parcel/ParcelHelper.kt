/*
 * Static Parcel helpers: read and write a nullable Parcelable behind an int presence flag, write
 * an interface as its binder, and check that a read used up all the data.
 */
package app.parcel

import android.os.BadParcelableException
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable

object ParcelHelper {
    @JvmStatic
    fun <T : Parcelable> readParcelable(parcel: Parcel, creator: Parcelable.Creator<T>): T? =
        if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)

    @JvmStatic
    fun finishReading(parcel: Parcel) {
        // If 8 bytes remain after reading, this throws with "unread size: 8"; exactly consumed
        // data passes.
        val left = parcel.dataAvail()
        if (left > 0) {
            throw BadParcelableException("Parcel data not fully consumed, unread size: $left")
        }
    }

    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            // Mirrors readParcelable: 0 for null, or 1 and then the body written with flags 0.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }

    @JvmStatic
    fun writeBinder(parcel: Parcel, value: IInterface?) {
        // A null interface writes a null binder.
        parcel.writeStrongBinder(value?.asBinder())
    }

    @JvmStatic
    fun writeInterface(parcel: Parcel, value: IInterface?) = writeBinder(parcel, value)
}
