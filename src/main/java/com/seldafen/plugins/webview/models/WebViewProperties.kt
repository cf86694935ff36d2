/*
 * Parcelable bundle of title, load label, URL and headers that the plugin hands to the web view
 * activity. Fields are written as title, loadLabel, url, headers, and the Parcel constructor must
 * read them in exactly that order, or the values shift into the wrong properties.
 */
package com.seldafen.plugins.webview.models

import android.os.Parcel
import android.os.Parcelable

internal class WebViewProperties(
    var title: String?,
    var loadLabel: String?,
    var url: String?,
    var headers: List<Header>?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(Header.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(loadLabel)
        parcel.writeString(url)
        // A null list is written as a marker that createTypedArrayList reads back as null.
        // Otherwise each Header is written through its own writeToParcel.
        parcel.writeTypedList(headers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebViewProperties> {
        override fun createFromParcel(parcel: Parcel): WebViewProperties {
            return WebViewProperties(parcel)
        }

        override fun newArray(size: Int): Array<WebViewProperties?> {
            return arrayOfNulls(size)
        }
    }
}
