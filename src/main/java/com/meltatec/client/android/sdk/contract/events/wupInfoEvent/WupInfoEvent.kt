package com.meltatec.client.android.sdk.contract.events.wupInfoEvent

import sdk.config.SdkConfig

/** The backend's information on the wup messages of a session, handed on to the app. */
class WupInfoEvent : SdkConfig
