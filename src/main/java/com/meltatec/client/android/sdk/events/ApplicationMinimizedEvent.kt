/*
 * Field-free marker event; ApplicationMinimizedEventHandler subscribes to this type to pause the
 * library.
 */
package com.meltatec.client.android.sdk.events

import sdk.config.SdkConfig

class ApplicationMinimizedEvent : SdkConfig
