/*
 * Holds a fixed list of five group id strings that code across this module can read.
 */
package com.meltatec.client.android.sdk.core

internal object GroupCollectors {
    val elementsGroupIds: List<String> = listOf(
        "elements",
        "element_events",
        "touch_events",
        "key_events",
        "clipboard_events"
    )
}
