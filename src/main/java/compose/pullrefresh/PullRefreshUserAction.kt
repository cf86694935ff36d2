/*
 * Creates one user action per refresh, tags it with the lambda class and a type, runs the refresh,
 * then calls `c()` on it.
 */
package compose.pullrefresh

import com.dynatrace.android.compose.a_2
import com.dynatrace.android.useraction.h_2
import com.dynatrace.android.useraction.i_2
import measurement.MeasurementProvider

class PullRefreshUserAction(
    private val measurementProvider: MeasurementProvider,
    private val userActionFactory: i_2,
    private val pullRefreshInfo: PullRefreshInfo,
    private val componentName: String?
) {
    fun trackPullRefresh(onRefresh: () -> Unit) {
        val userAction: h_2 =
            userActionFactory.a(
                a_2.g(
                    pullRefreshInfo,
                    componentName
                ), measurementProvider.provide()
            )
        // The class name comes from pullRefreshInfo.onRefresh, not from the onRefresh parameter.
        userAction.a("function", pullRefreshInfo.onRefresh.javaClass.getName())
        userAction.a("type", "pull refresh")
        // The refresh runs between tagging and c(). If it throws, c() is never called.
        onRefresh()
        userAction.c()
    }
}
