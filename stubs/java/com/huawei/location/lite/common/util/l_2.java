/*
 * Stand-in for the Huawei location kit's path helper (the kit is not served), written from its
 * callers (app.vdr.VdrPaths, paths.LibraryPaths): only the member they call.
 */
package com.huawei.location.lite.common.util;

import android.content.Context;

public final class l_2 {
    /** The folder the kit keeps its native libraries in: the app's files folder. */
    public static String a(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
