/*
 * Holds the refresh lambda; toString reports the lambda's runtime class name.
 */
package compose.pullrefresh

class PullRefreshInfo(val onRefresh: () -> Unit) {
    override fun toString(): String {
        return "PullRefreshInfo{" + ", function=" + onRefresh.javaClass.getName() + '}'
    }
}
