/*
 * Event object that carries an Activity reference and implements SdkConfig.
 */
package com.meltatec.client.android.sdk.events

import android.app.Activity

import sdk.config.SdkConfig

class ActivityChangedEvent(
  val activity: Activity
) : SdkConfig
