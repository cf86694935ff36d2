/*
 * Maps text context-menu actions to clipboard event kinds.
 */
package com.meltatec.client.android.sdk.collection.collectors.clipboard

import android.view.MenuItem

enum class ClipEventType {
    COPY, PASTE, CUT, UNKNOWN;

    companion object {
        /**
         * Matches platform cut, copy and paste item ids; any other id gives UNKNOWN.
         */
        fun getEventType(item: MenuItem) = when (item.itemId) {
            android.R.id.cut -> CUT
            android.R.id.copy -> COPY
            android.R.id.paste -> PASTE
            else -> UNKNOWN
        }
    }
}
