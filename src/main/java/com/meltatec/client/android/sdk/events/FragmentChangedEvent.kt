/*
 * Event carrying a Fragment; FragmentChangedEventHandler passes it to ElementsService for
 * processing.
 */
package com.meltatec.client.android.sdk.events

import androidx.fragment.app.Fragment

import sdk.config.SdkConfig

class FragmentChangedEvent(
  val fragment: Fragment
) : SdkConfig
