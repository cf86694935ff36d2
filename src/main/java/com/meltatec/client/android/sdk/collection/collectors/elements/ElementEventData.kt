/*
 * Groups one element event's type, hash, length and value in read-only properties.
 */
package com.meltatec.client.android.sdk.collection.collectors.elements

import app.events.model.ElementEventType

class ElementEventData(val type: ElementEventType, val hash: Int, val length: Int, val elementValue: String) {

}
