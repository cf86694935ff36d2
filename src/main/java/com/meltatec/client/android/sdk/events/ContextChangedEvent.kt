/*
 * Event carrying two strings, a class name and a context name, as an SdkConfig.
 */
package com.meltatec.client.android.sdk.events

import sdk.config.SdkConfig

class ContextChangedEvent(
  val className: String,
  val contextName: String
) : SdkConfig
