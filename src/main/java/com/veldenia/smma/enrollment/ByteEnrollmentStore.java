/*
 * Keeps enrollment model data as an in-memory byte array and lets it cross process boundaries as a
 * Parcelable. The parcel layout is an int flag followed by the payload: the bytes are either
 * written inline or handed to DataCache.putParcelField, depending on the flag. writeToParcel and
 * the Parcel constructor read and write in the same order, so a change to one must be made in the
 * other.
 */
package com.veldenia.smma.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldenia.util.DataCache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ByteEnrollmentStore implements EnrollmentStore {

    protected byte[] bytes;
    /**
     * Selects the parcel encoding. It is written as the first int of the parcel, so the reading
     * side takes the same branch.
     */
    protected boolean parcelToDataCache;

    Logger logger = LoggerFactory.getLogger(getClass());


    /**
     * Create a {@link EnrollmentStore} that holds a byte array that represents that model data.
     * @param bytes The model data
     */
    public ByteEnrollmentStore(byte[] bytes) {
        this(bytes, false);
    }



    /**
     * Creates a default type of {@link ByteEnrollmentStore}, with an empty byte array
     */
    public ByteEnrollmentStore() {
        this(new byte[0], false);
    }



    public ByteEnrollmentStore(byte[] bytes, boolean parcelToDataCache) {
        this.bytes = bytes;
        this.parcelToDataCache = parcelToDataCache;
    }



    @Override
    public void delete() {
        // Uses an empty array rather than null, so toString's length read still works after
        // delete.
        bytes = new byte[0];
    }



    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public byte[] getBytes() {
        // Returns the held array itself, so a caller's edits change the stored data.
        return bytes;
    }



    @Override
    public void setBytes(byte[] data) {
        bytes = data;
    }



    @Override
    public String toString() {
        return "byte[" + bytes.length + "]{...}";
    }



    // PARCELABLE
    public ByteEnrollmentStore(Parcel in) {
        parcelToDataCache = false; // default
        // Nonzero means the writer sent the bytes through DataCache rather than inline.
        parcelToDataCache = (in.readInt() != 0);
        if (parcelToDataCache) {
            bytes = (byte[]) DataCache.getParcelField(in);
        }
        else {
            bytes = in.createByteArray();
        }
    }



    public static final Parcelable.Creator<ByteEnrollmentStore> CREATOR = new Parcelable.Creator<ByteEnrollmentStore>() {
        public ByteEnrollmentStore createFromParcel(Parcel in) {
            return new ByteEnrollmentStore(in);
        }



        public ByteEnrollmentStore[] newArray(int size) {
            return new ByteEnrollmentStore[size];
        }
    };



    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The flag must come before the payload, because the Parcel constructor reads it first to
        // choose how to read the bytes.
        out.writeInt(parcelToDataCache ? 1 : 0);
        if (parcelToDataCache) {
            DataCache.putParcelField(out, bytes);
        }
        else {
            out.writeByteArray(bytes);
        }
    }
}
