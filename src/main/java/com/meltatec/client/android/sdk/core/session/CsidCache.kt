/*
 * Holds one nullable csid string in memory; set replaces it, null included.
 */
package com.meltatec.client.android.sdk.core.session

class CsidCache {
  private var csid: String? = null

  fun get(): String? = csid

  fun set(csid: String?) {
    this.csid = csid
  }
}
