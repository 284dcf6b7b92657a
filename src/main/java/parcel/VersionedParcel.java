/*
 * Defines field-tagged reading and writing but leaves the storage to subclasses. A writer calls
 * writeFieldHeader with an id before each write method and calls closeField at the end. A reader
 * calls seekToField with an id, which gives false when the id is absent, before the matching read
 * method. Nothing here orders or checks the ids, and ParcelVersionedParcelTest writes and seeks
 * them in rising order.
 */
package parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Writes and reads values by field id; subclasses decide where the data goes.
 */
public abstract class VersionedParcel {

    /**
     * The constructor hands these in and they are only stored, so several parcels can share one
     * set.
     */
    public final ArrayMap<String, Method> readCache;
    public final ArrayMap<String, Method> writeCache;
    public final ArrayMap<String, Class> parcelizerCache;

    public VersionedParcel(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
            ArrayMap<String, Class> parcelizerCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.parcelizerCache = parcelizerCache;
    }

    public abstract void writeFieldHeader(int fieldId);

    public abstract void closeField();

    public abstract VersionedParcel createSubParcel();

    public abstract boolean seekToField(int field);

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void writeBoolean(boolean val);

    public abstract void writeByteArray(byte[] val);

    public abstract void writeCharSequence(CharSequence val);

    public abstract void writeInt(int val);

    public abstract void writeParcelable(Parcelable p);

    public abstract void writeString(String val);
}
