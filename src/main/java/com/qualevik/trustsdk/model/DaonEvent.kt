/*
 * Parcelable event carrying a code and text, with its parceling code generated by @Parcelize.
 */
package com.qualevik.trustsdk.model

import android.os.Parcelable

import com.qualevik.trustsdk.events.DaonEventCode

import kotlinx.parcelize.Parcelize

@Parcelize
data class DaonEvent(
    val daonEventCode: DaonEventCode,
    val description: String
) : Parcelable
