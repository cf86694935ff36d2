package com.veldenia.util;

import android.content.res.Resources;

/** Resource names for resource ids. */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static String[] getResourceEntryName(Resources resources, int[] ids) {
        String[] names = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            names[i] = resources.getResourceEntryName(ids[i]);
        }
        return names;
    }
}
