// Stand-in for the Huawei location kit's app helper (the kit is not served), written from its caller
// (location.report.LocationReporter): the version code of an installed package.
package com.huawei.location.lite.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class a_2 {
    private a_2() {
    }

    /** The package's version code; -1 where it is not installed. */
    public static long p(String packageName) {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            return -1;
        }
    }
}
