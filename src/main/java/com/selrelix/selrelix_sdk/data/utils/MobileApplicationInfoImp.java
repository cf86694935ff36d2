package com.selrelix.selrelix_sdk.data.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class MobileApplicationInfoImp implements MobileApplicationInfo{

    public final Context context;

    public MobileApplicationInfoImp(Context context) {
        this.context = context;
    }

    /**
     * Label of the application. The name will be an empty string if the application name cannot be acquired.
     */
    @Override
    public String getApplicationName() {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String applicationName;

        // A zero labelRes means no string resource, so the plain label, if any, is used.
        if (applicationInfo.labelRes == 0) {
            applicationName = applicationInfo.nonLocalizedLabel != null ?
                    applicationInfo.nonLocalizedLabel.toString() :
                    "";
        } else {
            applicationName = context.getString(applicationInfo.labelRes);
        }

        return getApplicationNameMaxLenght(applicationName);
    }

    /**
     * Truncates the input string to at most 32 characters.
     *
     * @param applicationName
     * @return the truncated string, or an empty string for null
     */
    @Override
    public String getApplicationNameMaxLenght(String applicationName) {
        // Stays empty for a null input.
        String result = "";

        if (applicationName != null) {
            // Example: a 40-character name keeps its first 32 characters; names of 32 or fewer
            // characters are returned unchanged.
            if (applicationName.length() > 32) {
                result = applicationName.substring(0, 32);
            } else {
                result = applicationName;
            }
        }

        return result;
    }
}
