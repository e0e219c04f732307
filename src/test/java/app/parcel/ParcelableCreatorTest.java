/*
 * Writes Parcelable values to a Parcel, reads them back through ParcelableCreator under
 * Robolectric, and asserts that the result equals the value written and that newArray returns an
 * array of the requested length.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.extractor.metadata.icy.IcyInfo;

import com.google.android.gms.common.api.Scope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableCreatorTest {
    private static Object roundTrip(Parcelable value, int type) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds to the start so the creator reads what writeToParcel just wrote; otherwise
        // reading would begin at the end of the data.
        parcel.setDataPosition(0);
        try {
            return new ParcelableCreator(type).createFromParcel(parcel);
        } finally {
            // Recycling in finally returns the parcel to the pool even when reading throws.
            parcel.recycle();
        }
    }

    @Test
    public void readsSafeParcelAndMediaMetadata() {
        assertEquals(new Scope("profile"), roundTrip(new Scope("profile"), 99));
        IcyInfo info = new IcyInfo(new byte[] {1, 2}, "title", "url");
        assertEquals(info, roundTrip(info, 1));
        assertEquals(3, new ParcelableCreator(99).newArray(3).length);
    }
}
