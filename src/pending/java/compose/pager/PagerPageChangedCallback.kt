/*
 * Reports pager page changes. Each call to `reportPageChange` builds a fresh measurement session,
 * factory and PagerInfo. It then sends them through a new PagerUserAction, with a component name
 * derived from the stored modifier. Nothing happens when w_2.r.get() is false. The orientation,
 * modifier and semantics flag are fixed per callback instance.
 */
package compose.pager

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import com.dynatrace.android.agent.f0_2
import com.dynatrace.android.agent.w_2
import com.dynatrace.android.compose.f_2
import com.dynatrace.android.useraction.j_2
import logging.AgentLogger
import measurement.MeasurementSession

class PagerPageChangedCallback(
    private val modifier: Modifier,
    private val orientation: Orientation,
    private val useSemantics: Boolean
) {
    /**
     * Log tag built from the w_2.o prefix.
     */
    private val callbackName = w_2.o + "PageChangedCallback"

    // Reports a page change as a user action, only while the agent is running.
    fun reportPageChange(currentPage: Int, previousPage: Int) {
        if (w_2.r.get()) {
            val measurementProvider = MeasurementSession(f0_2.d)
            val userActionFactory = j_2()
            val pagerInfo = PagerInfo(currentPage, previousPage, orientation)
            // Logging happens only when w_2.p is true.
            if (w_2.p) {
                AgentLogger.log(callbackName, "onUA: " + pagerInfo)
            }
            PagerUserAction(
                measurementProvider,
                userActionFactory,
                pagerInfo,
                f_2.a.g(modifier),
                useSemantics
            ).send()
        }
    }

}
