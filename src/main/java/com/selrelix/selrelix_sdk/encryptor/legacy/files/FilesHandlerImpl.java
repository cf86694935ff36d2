/*
 * Stores an ordered list of strings in a private file in the app's internal storage using Java
 * object serialization, and reads them back as a map. saveToFile writes each value as one
 * serialized object in argument order. readFromFile reads one object per key and pairs them by
 * position, so keys must be passed in the same order the values were saved. I/O and
 * deserialization failures are rethrown as DecryptionException, and the streams are closed in
 * finally blocks through closeQuietly.
 */
package com.selrelix.selrelix_sdk.encryptor.legacy.files;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.exceptions.DecryptionException;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class FilesHandlerImpl implements FilesHandler {

    public final Context context;

    public FilesHandlerImpl(@NonNull Context context){
        this.context = context;
    }

    /**
     * Closes each non-null stream in turn and logs an IOException instead of throwing it. A failed
     * close inside a finally block therefore cannot hide the original exception or stop the
     * remaining streams from being closed. Null entries are skipped because a stream may not have
     * been opened before an error occurred.
     */
    public static void closeQuietly(String methodName, Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    LogUtils.logWarningWithPriority(FilesHandlerImpl.class.getCanonicalName(), methodName, e.getMessage(), LogMessagePriority.IMPORTANT_AND_URGENT);
                }
            }
        }
    }

    @Override
    public boolean deleteFile(String filename){
        // Resolves the name against the internal files directory that openFileInput and
        // openFileOutput also use. Returns false if the file is absent or cannot be removed.
        File file = new File(context.getFilesDir(), filename);
        return file.delete();
    }

    @Override
    public Map<String, String> readFromFile(Context context, String filename, String ... keys) throws SDKException {
        ObjectInputStream inputStream = null;
        Map<String, String> map = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = context.openFileInput(filename);
            inputStream = new ObjectInputStream(fileInputStream);
            map = new HashMap<>();
            // Reads one object per key. With keys ("a", "b") and saved values ("x", "y"), the
            // result is {a=x, b=y}. If fewer objects are stored than there are keys, reading past
            // the end throws, and the call fails with DecryptionException. Extra stored values are
            // left unread.
            for(String key : keys){
                String value;
                value = (String) inputStream.readObject();
                map.put(key, value);
            }
        } catch (IOException | ClassNotFoundException e) {
            // Only the exception's class name and message go into the new exception, because the
            // original is not attached as a cause.
            throw new DecryptionException(e.getClass().getCanonicalName() + " readFromFile -> " + e.getMessage());
        }finally {
            closeQuietly(
                    "readRSAPublicKeyFromFile", fileInputStream, inputStream);
        }
        return map;
    }

    @Override
    public void saveToFile(String filename, String ... values) throws SDKException {
        ObjectOutputStream outputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name, so each save discards the
            // earlier contents.
            fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            // The buffered stream only reaches the file once the object stream is flushed or
            // closed, so flushing must happen before the data is relied on.
            outputStream = new ObjectOutputStream(new BufferedOutputStream(fileOutputStream));
            for (String value : values){
                outputStream.writeObject(value);
            }
            outputStream.flush();
        } catch (IOException e) {
            throw new DecryptionException(e.getClass().getCanonicalName() + " saveToFile -> " + e.getMessage());
        } finally {
            // Closing the object stream also flushes and closes the buffered and file streams
            // beneath it.
            closeQuietly(
                    "saveToFile", outputStream, fileOutputStream);
        }
    }

}
