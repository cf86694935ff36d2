package com.qualevik.trustsdk.events

import androidx.annotation.UiThread
import com.qualevik.trustsdk.model.DaonEvent

/**
 * Callbacks that report the outcome of an SDK flow to the host app.
 */
public interface DaonEventListener {
    /**
     * Callback to handle successful completion result.
     */
    @UiThread
    public fun onSuccess()

    /**
     * Callback to handle failed completion result.
     *
     * @param daonEvent
     * @see [DaonEvent]
     */
    @UiThread
    public fun onFail(daonEvent: DaonEvent)

    /**
     *
     * Callback to handle an information text result.
     *
     * @param daonEvent
     * @see [DaonEvent]
     */
    @UiThread
    @Deprecated("This callback will be removed in the next version.")
    public fun onInfo(daonEvent: DaonEvent)
}
