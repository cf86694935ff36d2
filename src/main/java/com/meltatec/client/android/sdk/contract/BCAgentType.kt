package com.meltatec.client.android.sdk.contract

/** Whether the SDK runs as the app's main agent or beside another one. */
enum class BCAgentType { PRIMARY, SECONDARY }
