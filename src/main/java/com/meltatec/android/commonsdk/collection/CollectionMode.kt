package com.meltatec.android.commonsdk.collection

/** Static collectors run once per session; continuous ones queue events while the session runs. */
enum class CollectionMode { Static, Continuous }
