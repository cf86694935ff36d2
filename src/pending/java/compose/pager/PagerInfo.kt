/*
 * Immutable record of one pager page change and the pager's orientation. Example toString output:
 * PagerInfo{currentPage=2, previousPage=1, orientation=Horizontal}.
 */
package compose.pager

import androidx.compose.foundation.gestures.Orientation

class PagerInfo(val currentPage: Int, val previousPage: Int, val orientation: Orientation) {
    override fun toString(): String {
        return "PagerInfo{" +
                "currentPage=" + currentPage +
                ", previousPage=" + previousPage +
                ", orientation=" + orientation +
                '}'
    }
}
