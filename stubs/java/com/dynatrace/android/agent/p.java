// Stand-in for the monitoring agent's user action (the agent is not served): a named action that runs
// until it is left, and gives the request tag of the web requests it makes.
package com.dynatrace.android.agent;

import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicInteger;

public class p {
    private static final AtomicInteger ids = new AtomicInteger();

    private final String name;
    private final int id = ids.incrementAndGet();
    private volatile boolean finished;
    private final long start = System.currentTimeMillis();
    private final java.util.List<n_2> events = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The beacon data of the session the action belongs to. */
    public final com.dynatrace.android.agent.data.b_2 h = new com.dynatrace.android.agent.data.b_2();
    /** The visit the action belongs to: the stand-in has one. */
    public final int i = 1;

    /** Whether a request may still be tagged with this action: until it is left. */
    public boolean W() {
        return !finished;
    }

    /** The request tag of this action. */
    public k0_2 T() {
        return X();
    }

    /** When the action started, in milliseconds. */
    public long B() {
        return start;
    }

    /** Records an event of this action. */
    public void M(n_2 event) {
        events.add(event);
    }

    public p(String name) {
        this.name = name;
    }

    /** Whether the action has been left. */
    public boolean E() {
        return finished;
    }

    /** Leaves the action. */
    public void i() {
        finished = true;
    }

    /** The request tag of this action. */
    public k0_2 X() {
        return new k0_2("MT_" + id + "_" + name);
    }

    /** The request tag of this action for a connection; the stand-in's tags do not depend on it. */
    public k0_2 Y(HttpURLConnection conn) {
        return X();
    }
}
