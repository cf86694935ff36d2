package com.seldafen.plugins.tokenizacion.digitalcard

import com.galtador.welrotec.payment.e_2
import com.galtador.welrotec.payment.CardManager

/** Reports a task without result as a status code: 2 on success, -99 on error.
 */

internal class VoidCallback(
      private val callback: (Int) -> Unit
    ) : CardManager.ResultCallback<Void> {
      /**
       * Success carries no result, so only status 2 is reported.
       */
      override fun onSuccess(result: Void?) {
        callback(2)
      }

      override fun onFailure(exception: e_2) {
        callback(-99)
      }
    }
