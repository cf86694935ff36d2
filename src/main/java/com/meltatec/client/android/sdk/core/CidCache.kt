/*
 * Stores a cid that can be set only once, and rejects empty values and any later change.
 */
package com.meltatec.client.android.sdk.core

import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import java.security.InvalidParameterException

class CidCache {

    private var cid : String? = null

    fun get() : String? {
        return cid
    }

    fun set(cid: String) {
        if(cid.isEmpty()) {
            throw InvalidParameterException("cid parameter can not be empty")
        }

        // Setting the same value again also throws, because any non-null cid blocks the write.
        if(this.cid != null)
        {
            val msg = String.format("CID is already set to %s and can not be changed", this.cid)
            throw InvalidOperationException(msg)
        }

        this.cid = cid
    }
}
