package com.meltatec.client.android.sdk.collection.collectors.application

/** Where the app went: to the foreground or to the background (sent by ordinal). */
enum class ApplicationLocation { FOREGROUND, BACKGROUND }
