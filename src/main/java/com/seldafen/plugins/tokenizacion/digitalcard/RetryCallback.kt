/*
 * Passed to p() by the listener's d(). b() ignores its count, while a() releases the held listener
 * and reports -290.
 */
package com.seldafen.plugins.tokenizacion.digitalcard

import com.seldafen.plugins.tokenizacion.digitalcard.DigitalCardPlugin.Companion.resetListener
import com.galtador.welrotec.d1.d1pay.k_2

internal class RetryCallback(
    private val plugin: DigitalCardPlugin,
    private val callback: (Int) -> Unit
) : k_2 {

  override fun b(remaining: Int) {
    // Do Nothing
  }

  override fun a() {
    resetListener(plugin)
    callback(-290)
  }
}
