/*
 * Backs enrollment data with a file on disk, holding only the File in memory and reading or
 * writing it through Commons IO on each call. The path is all the state there is. It decides
 * equality, it is what toJSON and fromJSON carry under the "file" key, and it is the single string
 * placed in a Parcel. A missing file reads as an empty array, and IO failures come out as an
 * unchecked RuntimeException.
 */
package com.veldenia.smma.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FileEnrollmentStore implements EnrollmentStore {


    protected File file;

    public FileEnrollmentStore(File f) {
        this.file = f;
    }



    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        // Equal only to another FileEnrollmentStore whose File is equal; any other type, including
        // null, gives false.
        if (obj instanceof FileEnrollmentStore){
            result = file.equals(((FileEnrollmentStore)obj).getFile());
        }

        return result;
    }
    @Override
    public void delete() {
        // A missing file, or a failed delete, is not reported to the caller.
        FileUtils.deleteQuietly(file);
    }



    @Override
    public int describeContents() {
        return 0;
    }



    public File getFile() {
        return file;
    }



    @Override
    public byte[] getBytes() {
        try {
            // A file that does not exist reads as an empty array rather than an error.
            if (file.exists()) {
                return FileUtils.readFileToByteArray(file);
            } else {
                return new byte[0];
            }
        } catch (IOException e){
            throw new RuntimeException(e);
        }
    }



    @Override
    public void setBytes(byte[] data) {

        try {
            // With an empty path string the write is skipped, and the data is dropped without an
            // error.
            if(file.toString().length()>0) {
                FileUtils.writeByteArrayToFile(file, data);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("file", file.toString());
        return json;
    }



    public void fromJSON(JSONObject json) throws JSONException {
        // Without the key, the current file is kept as it is.
        if (json.has("file")) {
            file = new File(json.getString("file"));
        }
    }



    @Override
    public String toString() {
        return file.toString();
    }



    // Parcelable
    public FileEnrollmentStore(Parcel in) {
        // Reads the single path string written by writeToParcel.
        file = new File(in.readString());
    }



    public static final Parcelable.Creator<FileEnrollmentStore> CREATOR = new Parcelable.Creator<FileEnrollmentStore>() {
        public FileEnrollmentStore createFromParcel(Parcel in) {
            return new FileEnrollmentStore(in);
        }



        public FileEnrollmentStore[] newArray(int size) {
            return new FileEnrollmentStore[size];
        }
    };



    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(file.toString());
    }
}
