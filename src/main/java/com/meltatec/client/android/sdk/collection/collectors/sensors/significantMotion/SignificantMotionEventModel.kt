/*
 * Holds one significant-motion event, which carries no reading value, only identifiers and time.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.significantMotion

import com.meltatec.android.commonsdk.backend.BackendModel

import org.json.JSONArray

internal class SignificantMotionEventModel(
  val contextID: Int,
  val eventID: Long,
  val timestamp: Long
) : BackendModel() {

  /**
   * Serializes positionally as context ID, event ID, then timestamp.
   */
  override fun toJSONArray(): JSONArray {
    val json = JSONArray()
    json.put(contextID)
    json.put(eventID)
    json.put(timestamp)

    return json
  }

}
