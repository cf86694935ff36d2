/*
 * Holds one brand string in memory; it is null until set is called and after reset.
 */
package com.meltatec.client.android.sdk.core.brand

import java.security.InvalidParameterException

class BrandCache {
    private var brand: String? = null

    fun get(): String? {
        return brand
    }

    fun reset() {
        brand = null
    }

    /**
     * An empty string throws and keeps the previous value; whitespace-only strings are accepted.
     */
    fun set(brand: String) {
        if (brand.isEmpty()) {
            throw InvalidParameterException("brand parameter can not be empty")
        } else {
            this.brand = brand
        }
    }
}
