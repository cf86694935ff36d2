/*
 * Field-free marker event; ApplicationMaximizingEventHandler subscribes to this type to resume the
 * library.
 */
package com.meltatec.client.android.sdk.events

import sdk.config.SdkConfig

class ApplicationMaximizingEvent : SdkConfig
