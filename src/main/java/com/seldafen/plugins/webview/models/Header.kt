/*
 * Nullable key and value pair made Parcelable so header lists can travel inside an Intent.
 * writeToParcel writes the key and then the value, and the Parcel constructor reads them back in
 * that same order.
 */
package com.seldafen.plugins.webview.models

import android.os.Parcel
import android.os.Parcelable

internal data class Header(val key: String?, val value: String?) :
    Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR is what Android's Parcelable lookup and createTypedArrayList require.
     */
    companion object CREATOR : Parcelable.Creator<Header> {
        override fun createFromParcel(parcel: Parcel): Header {
            return Header(parcel)
        }

        override fun newArray(size: Int): Array<Header?> {
            return arrayOfNulls(size)
        }
    }
}
