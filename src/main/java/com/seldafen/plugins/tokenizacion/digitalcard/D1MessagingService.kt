/*
 * Receives push messages and token refreshes and hands them to the shared D1Manager, calling
 * initSdk first so that a client exists even when the app has not configured one, while a client
 * that is already configured is kept. Message data goes to handleNotification, and
 * DigitizationCallback starts a forced payment for the card id in the result when its n_2.a entry
 * equals n_2.f. The empty callbacks drop every outcome of these calls, failures included.
 */
package com.seldafen.plugins.tokenizacion.digitalcard

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galtador.welrotec.payment.e_2
import com.galtador.welrotec.payment.CardManager
import com.galtador.welrotec.payment.n_2

class D1MessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val manager = D1Manager.get()
        manager.initSdk(applicationContext)
        val map = message.data
        manager.handleNotification(map, DigitizationCallback(manager, this))
    }

    override fun onNewToken(token: String) {
        val manager = D1Manager.get()
        manager.initSdk(applicationContext)
        manager.updatePushToken(token, newTokenCallback())
    }

    private fun newTokenCallback(): TokenCallback {
        return TokenCallback()
    }

    internal class TokenCallback : CardManager.ResultCallback<Void> {
        override fun onSuccess(result: Void?) {}
        override fun onFailure(exception: e_2) {}
    }

    internal class DigitizationCallback(
        private val dm: D1Manager,
        private val service: D1MessagingService
    ) : CardManager.ResultCallback<Map<n_2, String>> {

        override fun onSuccess(result: Map<n_2, String>?) {
            if (result?.get(n_2.a) != n_2.f) return
            // Lets the compiler treat result as non-null for the lookup below.
            if (result == null) return
            result[n_2.b]?.let { cardId ->
                dm.startPay(cardId, true, CvmCallbackAdapter(), service.newTokenCallback())
            }
        }

        override fun onFailure(exception: e_2) {}

        private class CvmCallbackAdapter : com.galtador.welrotec.d1.d1pay.j_2 {
            override fun onSuccess() {}
            override fun onFailed() {}
            override fun onError(code: Int) {}
            override fun a(code: Int, detail: CharSequence) {}
        }
    }
}
