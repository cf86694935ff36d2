/*
 * Builds one user action for a page change, attaches orientation, the previous and current page as
 * strings, and the type "pager", then closes it with `c()` right away.
 */
package compose.pager

import com.dynatrace.android.compose.a_2
import com.dynatrace.android.useraction.h_2
import com.dynatrace.android.useraction.i_2
import measurement.MeasurementProvider

class PagerUserAction(
    private val measurementProvider: MeasurementProvider,
    private val userActionFactory: i_2,
    private val pagerInfo: PagerInfo,
    private val componentName: String?,
    private val useSemantics: Boolean
) {
    fun send() {
        val userAction: h_2 = userActionFactory.a(
            a_2.f(
                pagerInfo,
                componentName,
                !useSemantics
            ), measurementProvider.provide()
        )
        // Uses the enum constant's name, for example "Horizontal".
        userAction.a("orientation", pagerInfo.orientation.name)
        // Example: moving from page 1 to page 2 records fromState "1" and toState "2".
        userAction.a("fromState", pagerInfo.previousPage.toString())
        userAction.a("toState", pagerInfo.currentPage.toString())
        userAction.a("type", "pager")
        userAction.c()
    }
}
