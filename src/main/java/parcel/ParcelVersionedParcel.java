package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import app.util.StringUtils;

import java.lang.reflect.Method;

/**
 * A {@link VersionedParcel} that reads and writes its data through a {@link Parcel}.
 */
public class ParcelVersionedParcel extends VersionedParcel {

    public final String prefix;
    public final int endPos;
    public final Parcel parcel;
    public final int startPos;
    public int readPos;
    /**
     * Id of the field whose header was written last; -1 means no field is open, so closeField does
     * nothing.
     */
    public int currentField = -1;
    /**
     * Maps a field id to the parcel offset where that field's size placeholder was written.
     */
    public final SparseIntArray positions = new SparseIntArray();

    /**
     * Id from the last header read by seekToField; -1 before any header has been read.
     */
    public int currentKey = -1;

    public ParcelVersionedParcel(Parcel parcel) {
        // Covers the parcel from its current position to its current data size, with an empty
        // prefix and fresh caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelVersionedParcel(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizers) {
        super(readCache, writeCache, parcelizers);
        this.parcel = parcel;
        this.startPos = start;
        this.endPos = end;
        this.readPos = start;
        this.prefix = prefix;
    }

    /**
     * Write a header for the field and remember the location for later update in {@link
     * #closeField()}
     *
     * @param fieldId Field identifier for this field
     */
    @Override
    public void writeFieldHeader(int fieldId) {
        // Closes the previous field first, so its size is filled in before this header is written.
        closeField();
        currentField = fieldId;
        // remember where this field starts, then write the size placeholder and the id
        positions.put(currentField, parcel.dataPosition());
        parcel.writeInt(0); // placeholder for size, set in closeField
        parcel.writeInt(fieldId);
    }


    @Override
    public void closeField() {
        if (currentField >= 0) {
            int fieldStart = positions.get(currentField);
            // keep position, update size, restore position
            int pos = parcel.dataPosition();
            // The stored size runs from the header start to the current end, so it includes the
            // size int and the id int. A field holding one int at offset 100 ends at 112 and
            // stores 12.
            parcel.setDataPosition(fieldStart);
            parcel.writeInt(pos - fieldStart);
            parcel.setDataPosition(pos);
        }
    }

    @Override
    public VersionedParcel createSubParcel() {
        // If nothing has been read yet, readPos still equals startPos and the sub-parcel inherits
        // this end. Otherwise it ends at readPos, the start of the next header.
        return new ParcelVersionedParcel(parcel, parcel.dataPosition(), readPos == startPos ? endPos : readPos,
                StringUtils.appendTwo(new StringBuilder(), prefix, "  "), readCache, writeCache, parcelizerCache);
    }

    @Override
    public boolean readBoolean() {
        // Booleans take a full int; any nonzero value reads as true.
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        // A negative length means null, matching the -1 written by writeByteArray.
        int length = parcel.readInt();
        if (length >= 0) {
            byte[] value = new byte[length];
            parcel.readByteArray(value);
            return value;
        } else {
            return null;
        }
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    /**
     * Reads the header of a new sub-element and gets the size
     *
     * @param field Field ID of the field
     * @return true if the current position contains the given field. false otherwise.
     */
    @Override
    public boolean seekToField(int field) {
        while (readPos < endPos) {
            if (currentKey == field) {
                return true;
            } else if (currentKey > field) {
                // Ids are written in ascending numeric order, so once the last id read is past the
                // wanted one, the wanted field is absent
                return false;
            } else {
                // readPos advances by the stored size, which covers the header, so it lands on the
                // next header.
                parcel.setDataPosition(readPos);
                int fieldSize = parcel.readInt();
                currentKey = parcel.readInt();
                readPos += fieldSize;
            }
        }
        // Reaching endPos still reports a match if the last header read was the wanted field.
        return currentKey == field;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeBoolean(boolean val) {
        parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] val) {
        if (val != null) {
            parcel.writeInt(val.length);
            parcel.writeByteArray(val);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence val) {
        TextUtils.writeToParcel(val, parcel, 0);
    }

    @Override
    public void writeInt(int val) {
        parcel.writeInt(val);
    }

    @Override
    public void writeParcelable(Parcelable p) {
        parcel.writeParcelable(p, 0);
    }

    @Override
    public void writeString(String val) {
        parcel.writeString(val);
    }
}
