// Stand-in for the monitoring agent's request tag (the agent is not served): the header value that
// ties a web request to the action that made it.
package com.dynatrace.android.agent;

public final class k0_2 {
    private final String value;

    public k0_2(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
