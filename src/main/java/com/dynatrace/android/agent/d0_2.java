/*
 * Builds an event of type 13 flagged as self-monitoring, whose value is the given text passed
 * through DynatraceLogger.truncate with limit 1000.
 */
package com.dynatrace.android.agent;

import com.dynatrace.android.agent.data.b_2;

import util.DynatraceLogger;

public class d0_2 extends n_2 {

    public d0_2(final String name, final String value, b_2 beacon, int nextVisitId) {
        super(name, 13, u_2.SELF_MONITORING_EVENT, 0L, beacon, nextVisitId, false);
        this.a_5 = DynatraceLogger.truncate(value, 1000);
    }
}
