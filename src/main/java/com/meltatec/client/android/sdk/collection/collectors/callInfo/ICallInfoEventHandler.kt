/*
 * Callback contract that receives each call state a telephony listener reports.
 */
package com.meltatec.client.android.sdk.collection.collectors.callInfo

interface ICallInfoEventHandler {
    fun handleMessage(state: CallState)
}
