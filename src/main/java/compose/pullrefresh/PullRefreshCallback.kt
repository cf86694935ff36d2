/*
 * Wraps a refresh lambda as a `() -> Unit` so it can be passed where a plain refresh function is
 * expected. Calling `invoke` runs `runRefresh`. That method either calls the lambda directly or
 * builds a measurement session, factory and info object and hands them to PullRefreshUserAction.
 * In that path PullRefreshUserAction runs the lambda itself.
 */
package compose.pullrefresh

import com.dynatrace.android.agent.f0_2
import com.dynatrace.android.agent.w_2
import com.dynatrace.android.compose.f_2
import com.dynatrace.android.useraction.j_2
import logging.AgentLogger
import measurement.MeasurementSession

class PullRefreshCallback(private val onRefresh: () -> Unit) : () -> Unit {
    /**
     * Log tag, built by adding a fixed suffix to the w_2.o prefix.
     */
    private val callbackName = w_2.o + "PullRefreshComposeCallback"

    // Runs the refresh directly when the agent is not running, otherwise wrapped in a user action.
    fun runRefresh() {
        if (!w_2.r.get()) {
            onRefresh()
        } else {
            val measurementProvider = MeasurementSession(f0_2.d)
            val userActionFactory = j_2()
            val pullRefreshInfo = PullRefreshInfo(onRefresh)
            // Logging happens only when w_2.p is true.
            if (w_2.p) {
                AgentLogger.log(callbackName, "onUA: " + pullRefreshInfo)
            }
            // onRefresh runs exactly once in this branch, inside trackPullRefresh.
            PullRefreshUserAction(
                measurementProvider,
                userActionFactory,
                pullRefreshInfo,
                f_2.a.a()
            ).trackPullRefresh(onRefresh)
        }
    }

    override fun invoke() {
        runRefresh()
    }
}
