/*
 * Round-trips one Parcel through ParcelVersionedParcel. Fields 1, 2, 9 and 10 are written with
 * headers and closed, then the position is rewound to 0 and a new instance reads the same parcel.
 */
package parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelVersionedParcelTest {

    @Test
    public void fieldsReadBackByIdAndMissingIdIsAbsent() {
        Parcel parcel = Parcel.obtain();
        ParcelVersionedParcel out = new ParcelVersionedParcel(parcel);
        out.writeFieldHeader(1);
        out.writeInt(42);
        out.writeFieldHeader(2);
        out.writeString("game");
        out.writeFieldHeader(9);
        out.writeByteArray(new byte[]{7, 0, 9});
        out.writeFieldHeader(10);
        out.writeBoolean(true);
        out.closeField();

        parcel.setDataPosition(0);
        ParcelVersionedParcel in = new ParcelVersionedParcel(parcel);
        assertTrue(in.seekToField(1));
        assertEquals(42, in.readInt());
        assertTrue(in.seekToField(2));
        assertEquals("game", in.readString());
        // Id 5 lies between written fields and id 11 lies past the last one. Both seeks give
        // false, and the failed seek for 5 still leaves 9 reachable.
        assertFalse(in.seekToField(5));
        assertTrue(in.seekToField(9));
        // The zero inside the array must survive the round trip.
        assertArrayEquals(new byte[]{7, 0, 9}, in.readByteArray());
        assertTrue(in.seekToField(10));
        assertTrue(in.readBoolean());
        assertFalse(in.seekToField(11));
        parcel.recycle();
    }
}
