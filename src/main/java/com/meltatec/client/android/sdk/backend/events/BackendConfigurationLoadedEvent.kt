/*
 * A memberless class that implements SdkConfig and takes no constructor arguments.
 */
package com.meltatec.client.android.sdk.backend.events

import sdk.config.SdkConfig

class BackendConfigurationLoadedEvent : SdkConfig
