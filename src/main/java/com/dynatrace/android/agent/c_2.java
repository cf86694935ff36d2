/*
 * Callback contract: c() hands over the application and three configuration objects, a() takes an
 * int status, d() and e() take beacon data with either configuration or a status code, and b()
 * takes a configuration.
 */
package com.dynatrace.android.agent;

import android.app.Application;

public interface c_2 {

    public void c(Application app, com.dynatrace.android.agent.conf.e_2 appConfig,
            com.dynatrace.android.agent.conf.q_2 agentConfig, com.dynatrace.android.agent.conf.n_2 configUpdate);

    public void a(int status);

    public void d(com.dynatrace.android.agent.data.b_2 beaconData, com.dynatrace.android.agent.conf.q_2 agentConfig);

    public void e(com.dynatrace.android.agent.data.b_2 beaconData, int statusCode);

    public void b(com.dynatrace.android.agent.conf.q_2 config);
}
