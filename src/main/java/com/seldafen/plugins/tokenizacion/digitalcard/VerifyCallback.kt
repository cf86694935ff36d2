/*
 * Receives the result of a device-unlock request made from the listener's a(). When verification
 * fails, it asks for unlock again and passes itself as the callback. The retried and attempts refs
 * come fresh from each a() call, so the count covers one verification. The second counted failure
 * releases the listener and reports a code chosen by method.
 */
package com.seldafen.plugins.tokenizacion.digitalcard

import com.seldafen.plugins.tokenizacion.digitalcard.DigitalCardPlugin.Companion.getCardManager
import com.seldafen.plugins.tokenizacion.digitalcard.DigitalCardPlugin.Companion.resetListener
import com.galtador.welrotec.d1.d1pay.j_2
import com.galtador.welrotec.d1.d1pay.o_2
import kotlin.jvm.internal.Ref
import org.apache.cordova.CordovaInterface

internal class VerifyCallback(
      private val plugin: DigitalCardPlugin,
      private val retried: Ref.BooleanRef,
      private val attempts: Ref.IntRef,
      private val callback: (Int) -> Unit,
      private val method: o_2,
      private val cordova: CordovaInterface) : j_2 {

      override fun onSuccess() {
        // Activate payment
        getCardManager(plugin).setPaymentAllowed(true)
      }

      override fun a(code: Int, detail: CharSequence) {
        resetListener(plugin)
        callback(-291)
      }

      override fun onError(code: Int) {
        // For example, onFailed sets retried and raises attempts to 1 with a new request. If
        // onError follows, this branch clears retried and neither retries nor reports. Two onError
        // calls in a row take attempts from 0 to 1, then to 2.
        if (retried.element && attempts.element == 1) {
          retried.element = false
        } else {
          retryVerification()
        }
      }

      override fun onFailed() {
        retried.element = true
        retryVerification()
      }

      /**
       * Logic that will retry verification a single time.
       * Triggers a call to requestDeviceUnlock for this class.
       */
      private fun retryVerification() {
        // Max retries allowed is once
        attempts.element++

        if (attempts.element == 2) {
          resetListener(plugin)
          // o_2.a reports -292 and o_2.b reports -293.
          val status = when (method) {
            o_2.a -> -292
            o_2.b -> -293
          }
          callback(status)
        } else {
          getCardManager(plugin).requestDeviceUnlock(cordova.activity, this)
        }
      }
    }
