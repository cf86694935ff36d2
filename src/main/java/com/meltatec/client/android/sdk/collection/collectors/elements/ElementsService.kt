package com.meltatec.client.android.sdk.collection.collectors.elements

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.events.model.ElementEventType

/**
 * Reports the initial state of the text elements of each screen part (fragment) that comes up: the
 * text's hash and length, and the text itself only where the user does not type it.
 */
class ElementsService(
    private val viewEnumerator: DFSViewEnumerator,
    private val observer: ElementEventObserver
) {
    fun processFragment(fragment: Fragment) {
        val root = fragment.view ?: return
        for (view in viewEnumerator.getAllChildren(root)) {
            if (view !is TextView) continue
            val text = view.text?.toString() ?: ""
            observer.notifyElementEvent(ElementEventData(ElementEventType.INITIAL, text.hashCode(), text.length,
                if (view is EditText) "" else text))
        }
    }
}
