package parcels

import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable

// Writes binder-call arguments: a parcelable as a presence flag then its body, a binder interface as its binder.
object ParcelWriter {
    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }

    @JvmStatic
    fun writeBinder(parcel: Parcel, value: IInterface?) {
        parcel.writeStrongBinder(value?.asBinder())
    }
}
