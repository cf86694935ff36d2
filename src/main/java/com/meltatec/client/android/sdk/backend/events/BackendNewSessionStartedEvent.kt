/*
 * A class implementing SdkConfig that holds one read-only session ID string, set at construction.
 */
package com.meltatec.client.android.sdk.backend.events

import sdk.config.SdkConfig

class BackendNewSessionStartedEvent(val sessionID : String) : SdkConfig
