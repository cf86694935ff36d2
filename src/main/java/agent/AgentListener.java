/*
 * Callback contract whose one method receives a p value describing an event.
 */
package agent;

import com.dynatrace.android.agent.p;

public interface AgentListener {
    void onEvent(p action);
}
