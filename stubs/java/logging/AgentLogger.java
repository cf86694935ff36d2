// Stand-in for the monitoring agent's debug log (the agent is not served): writes to the Android log.
package logging;

import android.util.Log;

public final class AgentLogger {
    private AgentLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
