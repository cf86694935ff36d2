/*
 * Decides whether the device looks rooted by combining three checks in d(): the build tags contain
 * the test-keys marker, a fixed Superuser APK path exists, or running which for su prints
 * anything. The file and process checks report false instead of failing on an exception.
 */
package com.dynatrace.android.agent;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import util.DynatraceLogger;

/**
 * Class contains logic for detecting whether a device is rooted.
 */
public class RootDetector {
    private static final String a = w_2.o + "RootDetector";
    private static final File c = new File("/system/app/Superuser.apk");
    private static final String b = "test-keys";
    private static final String[] d = new String[]{"/system/xbin/which", "su"};

    private static boolean a() {
        try {
            // Runs which with the argument su; any exception while starting it falls through to
            // the outer catch and yields false.
            Process process = Runtime.getRuntime().exec(d);
            BufferedReader in = null;
            try {
                List<String> response = new ArrayList<>();
                in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line = null;
                while ((line = in.readLine()) != null) {
                    response.add(line);
                }
                // Any output line at all counts as su being found, and no output gives false.
                return (response.size() > 0);
            } catch (Exception ex) {
                if (w_2.p) DynatraceLogger.logWarning(a, "unable to read response from 'which' command", ex);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ioex) {
                        // fail
                        if (w_2.p) DynatraceLogger.logWarning(a, "unable to close stream", ioex);
                    }
                }
                // Destroying the process in finally releases it whether reading succeeded or
                // threw.
                process.destroy();
            }
        } catch (Exception ex) {
            // fail
        }
        return false;
    }

    private static boolean b() {
        try {
            return c.exists();
        } catch (Exception ex) {
            if (w_2.p) DynatraceLogger.logWarning(a, c.toString(), ex);
        }
        return false;
    }

    private static boolean c() {
        final String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains(b);
    }

    public static boolean d() {
        // The cheapest check runs first, and || stops at the first true, so the process is only
        // started when both other checks are false.
        return c() || b() || a();
    }
}
