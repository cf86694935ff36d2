package com.meltatec.client.android.sdk.backend

import com.meltatec.android.commonsdk.backend.BackendModel

/** The items one collector gathered, sent under its [group] name. */
internal class DataItem(val group: String, val data: Collection<BackendModel>)
