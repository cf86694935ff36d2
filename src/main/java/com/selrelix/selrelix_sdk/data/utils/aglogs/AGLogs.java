package com.selrelix.selrelix_sdk.data.utils.aglogs;

import android.util.Log;

/**
 * This class is used to show SDK logs.
 */

public class AGLogs {

    /**
     * Every shorter overload defaults to DEBUG, which the full overload never prints, so these
     * calls produce no output.
     */
    public static void print(String message) {
        print(message, AGLogFeatures.GENERAL, "sdk", AGLogType.INFO, AGLogEnvironment.DEBUG);
    }

    public static void print(String message, AGLogFeatures category) {
        print(message, category, "sdk", AGLogType.INFO, AGLogEnvironment.DEBUG);
    }

    public static void print(String message, AGLogFeatures category, String subsystem) {
        print(message, category, subsystem, AGLogType.INFO, AGLogEnvironment.DEBUG);
    }

    public static void print(String message, AGLogFeatures category, String subsystem, AGLogType logType) {
        print(message, category, subsystem, logType, AGLogEnvironment.DEBUG);
    }

    /**
     * This method will call to print logs for a specific subsystem, category
     * and log type in the selected log environment.
     *
     * @param message to print
     * @param category which use to filter when we show the logs
     * @param subsystem to identify the source of the log
     * @param logType Type of the log
     * @param logEnvironment Select the environment where we want to show the log "DEBUG/BOTH"
     */
    public static void print(String message,
                             AGLogFeatures category,
                             String subsystem,
                             AGLogType logType,
                             AGLogEnvironment logEnvironment) {


        // Example: subsystem "sdk" gives the tag "com.selrelix.sdk".
        String agLogSubsystem = AGTraceabilityConstants.SUB_SYSTEM_PREFIX.getName() + subsystem;

        // Only BOTH logs are printed here; DEBUG logs are not shown
        boolean showLog = logEnvironment != AGLogEnvironment.DEBUG
                && logEnvironment == AGLogEnvironment.BOTH;

        // Formatting happens only once a log is known to be printed.
        if (showLog) {
            String logMsg = String.format("[category] %s [message] %s", category.getName(), message);

            switch (logType) {
                case INFO:
                    Log.i(agLogSubsystem, logMsg);
                    break;
                case FAULT:
                    Log.w(agLogSubsystem, logMsg);
                    break;
                // Last case, so the missing break has no effect.
                case ERROR:
                    Log.e(agLogSubsystem, logMsg);
            }
        }
    }
}
