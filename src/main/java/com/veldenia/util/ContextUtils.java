/*
 * Android context helpers. They find the Activity behind a View or wrapped Context, load
 * application or activity icons through PackageManager, and gather package and device facts into
 * JSONObjects. makeAppMetadataJSON nests the package data under "app" and the device data under
 * "phone". writeAppMetadataJSON writes that combined object as app.json in a given folder.
 */
package com.veldenia.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ContextUtils {

    public static Activity getActivity(View v) {
        return getActivity(v.getContext());
    }

    public static Activity getActivity(Context context) {
        // Walks down the chain of ContextWrapper base contexts until an Activity turns up;
        // reaching a Context that is not a wrapper ends the walk and null is returned.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    public static Drawable getPackageIcon(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Null is returned rather than an exception when no installed package has that name.
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Drawable getActivityIcon(Activity activity) {
        if (activity != null) {
            PackageManager pm = activity.getPackageManager();
            Intent activityIntent = activity.getIntent();
            // Resolves the intent the activity was started with to find its manifest entry; null
            // comes back when nothing matches, and a null activity also yields null.
            ResolveInfo resolveInfo = pm.resolveActivity(activityIntent, 0);
            if (resolveInfo == null) {
                return null;
            }
            return resolveInfo.loadIcon(pm);
        }
        return null;
    }

    public static JSONObject getPackageInfoAsJSON(Context context) throws PackageManager.NameNotFoundException {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
        try {
            JSONObject json = new JSONObject();
            json.put("package_name", info.packageName);
            json.put("version_name", info.versionName);
            json.put("version_code", info.versionCode);
            return json;
        } catch (JSONException e) {
            // Only put can throw JSONException here; it is rethrown unchecked so callers need
            // handle only NameNotFoundException.
            throw new RuntimeException(e);
        }
    }

    /**
     * The target-API mark covers MemoryInfo.totalMem, which exists from API level 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static JSONObject getPhoneInfoAsJSON(Context context) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("os", Build.VERSION.RELEASE);
        json.put("api", Build.VERSION.SDK_INT);
        json.put("device", Build.DEVICE);
        json.put("model", Build.MODEL);
        json.put("product", Build.PRODUCT);
        json.put("brand", Build.BRAND);
        json.put("manufacturer", Build.MANUFACTURER);
        json.put("cores", Runtime.getRuntime().availableProcessors());
        json.put("arch", Build.CPU_ABI);
        try {
            File cpuInfoFile = new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            // Parses the first line of CPU0's maximum-frequency file as an integer; if the file
            // cannot be read, the "speed" key is simply left out.
            json.put("speed", Integer.parseInt(org.apache.commons.io.FileUtils.readLines(cpuInfoFile).get(0)));
        } catch (IOException e) {
            // Ignore failing to get cpu info
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        manager.getMemoryInfo(memoryInfo);
        json.put("mem", memoryInfo.totalMem);
        return json;
    }

    public static JSONObject makeAppMetadataJSON(Context context) throws JSONException, PackageManager.NameNotFoundException {
        JSONObject appInfo = new JSONObject();
        JSONObject appData = getPackageInfoAsJSON(context);
        JSONObject phoneData = getPhoneInfoAsJSON(context);
        appInfo.put("app", appData);
        appInfo.put("phone", phoneData);
        return appInfo;
    }

    public static void writeAppMetadataJSON(Context context, File destDir) {
        try {
            // Does nothing when no folder is given or its name is empty, as for a root or empty
            // path.
            if ((destDir == null) || destDir.getName().isEmpty()) {
                return;
            }
            JSONObject appInfo = makeAppMetadataJSON(context);
            File destFile = new File(destDir, "app.json");
            // The JSON is indented three spaces per level; any failure above, checked or not, is
            // rethrown as RuntimeException.
            org.apache.commons.io.FileUtils.writeStringToFile(destFile, appInfo.toString(3));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
