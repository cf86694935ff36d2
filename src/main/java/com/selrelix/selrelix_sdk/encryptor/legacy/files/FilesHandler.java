/*
 * Contract for saving a sequence of strings to a named file, reading them back as a map under
 * caller-chosen keys, and deleting the file.
 */
package com.selrelix.selrelix_sdk.encryptor.legacy.files;

import android.content.Context;

import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;

import java.util.Map;

public interface FilesHandler {

    boolean deleteFile(String filename);

    Map<String, String> readFromFile(Context context, String filename, String... keys) throws SDKException;

    void saveToFile(String filename, String... keys) throws SDKException;

}
