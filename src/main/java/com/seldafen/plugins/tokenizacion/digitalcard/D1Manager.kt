/*
 * Wraps one card SDK client, held in sdk, behind a process-wide singleton from get(). Until
 * initSdk or configure builds that client, every call routed through sdk does nothing and never
 * invokes its callback. configure always rebuilds the client with endpoints and issuer key bytes,
 * whereas initSdk builds a bare one only when none exists, so a later initSdk keeps a configured
 * client. Most methods forward a card id and callback straight to the client or its payment
 * service.
 */
package com.seldafen.plugins.tokenizacion.digitalcard

import android.app.Activity
import android.content.Context
import com.galtador.welrotec.payment.e_2
import com.galtador.welrotec.payment.CardTask
import com.galtador.welrotec.payment.CardManager
import com.galtador.welrotec.payment.n_2
import com.galtador.welrotec.d1.card.b_2
import com.galtador.welrotec.d1.card.k_2
import com.galtador.welrotec.d1.d1pay.a_2
import com.galtador.welrotec.d1.d1pay.c_2

class D1Manager private constructor() {

    private var sdk: CardManager? = null

    /**
     * Each pair of hex digits becomes one byte, high digit first: "1F" gives 1*16+15 = 31, and the
     * output is half the input length.
     */
    private fun hexToBytes(hex: String): ByteArray {
        val result = ByteArray(hex.length / 2)
        for (i in hex.indices step 2) {
            result[i / 2] = ((Character.digit(hex[i], 16) shl 4) + Character.digit(hex[i + 1], 16)).toByte()
        }
        return result
    }

    fun requestDeviceUnlock(activity: Activity, callback: com.galtador.welrotec.d1.d1pay.j_2) {

        // Bypasses sdk: an a_2 built from the activity, the four prompt texts and the callback
        // goes to r on d_2.c().d(), and is skipped when d() returns null.
        com.galtador.welrotec.d1.d1pay.d_2.c().d()?.r(a_2(activity, UNLOCK_TITLE, CONTACTLESS_PROMPT, UNLOCK_HINT, CANCEL_LABEL, callback))

    }

    fun startProvisioning(activity: Activity, consumerId: String, listener: c_2, callback: CardManager.BatchCallback<Void>) {
        // Nothing is built or run when sdk is null.
        sdk?.let { cardManager ->
            val reader3 = com.galtador.welrotec.d1.d_2.c(consumerId)
            val reader4 = com.galtador.welrotec.d1.d_2.a(activity, k_2.d, null)
            val payManager = com.galtador.welrotec.d1.d1pay.d_2.c()
            // The three tasks run as one batch in this order, and the timeout, listener and prompt
            // texts are set on payManager before execute.
            payManager.g(TIMEOUT_SECONDS)
            payManager.e(listener)
            payManager.n(UNLOCK_TITLE, CONTACTLESS_PROMPT, UNLOCK_HINT, CANCEL_LABEL)
            cardManager.execute(callback, *arrayOf<CardTask>(reader3, reader4, payManager))
        }

    }

    /**
     * Synchronized so that concurrent first callers build only one client.
     */
    @Synchronized
    fun initSdk(applicationContext: Context) {
        if (sdk == null) {
            sdk = CardManager.Builder().setContext(applicationContext).build()
        }
    }

    @Synchronized
    fun configure(activity: Activity, issuerId: String, rsaExponent: String, rsaModulus: String) {
        // rsaExponent and rsaModulus are hex strings decoded to bytes, so each needs an even
        // length.
        sdk = CardManager.Builder()
            .setContext(activity.applicationContext)
            .setServiceName(CLIENT_API_URL)
            .setAppId(HAPI_URL)
            .setUserId(issuerId)
            .setPayload(hexToBytes(rsaExponent))
            .setSignature(hexToBytes(rsaModulus))
            .build()
    }

    fun terminate(activity: Activity) {
        // Calls g_2.g and then CardManager.initLibrary, both on the application context, and
        // leaves sdk untouched.
        com.galtador.welrotec.d1.d1pay.g_2.g(activity.applicationContext)
        CardManager.initLibrary(activity.applicationContext)
    }

    fun setActiveCard(cardId: String, listener: c_2) {
        // The listener is registered even when sdk is null, and before e(cardId) reaches the
        // payment service.
        com.galtador.welrotec.d1.d1pay.d_2.c().h(listener)
        sdk?.getPaymentService()?.e(cardId)

    }

    fun setPaymentAllowed(allow: Boolean) {
        sdk?.getPaymentService()?.k(allow)
    }

    fun deleteCard(cardId: String, callback: CardManager.ResultCallback<Void>) {
        sdk?.getPaymentService()?.f(cardId, callback)
    }

    fun fetchCards(cardId: String, callback: CardManager.ResultCallback<List<com.galtador.welrotec.d1.card.j_2>>) {
        sdk?.getCardEntries(cardId, callback)
    }

    fun getCardStatus(cardId: String, callback: CardManager.ResultCallback<com.galtador.welrotec.d1.d1pay.f_2>) {
        sdk?.getPaymentService()?.n(cardId, callback)
    }

    fun getCardInfo(cardId: String, callback: CardManager.ResultCallback<com.galtador.welrotec.d1.card.g_2>) {
        sdk?.getPaymentService()?.o(cardId, callback)
    }

    fun checkCardState(cardId: String, callback: (Boolean?) -> Unit) {
        getCardStatus(cardId, CardStateCallback(callback))
    }

    fun sendIssuerToken(issuerToken: String, callback: CardManager.ResultCallback<Void>) {
        // The token is encoded with Kotlin's default UTF-8 charset.
        sdk?.saveDevice(issuerToken.toByteArray(), callback)
    }

    fun resetDevice(callback: CardManager.ResultCallback<Void>) {
        sdk?.initializeDevice(callback)
    }

    fun handleNotification(data: Map<String, String>, callback: CardManager.ResultCallback<Map<n_2, String>>) {
        sdk?.loadMap(data, callback)
    }

    fun setPaymentListener(listener: com.galtador.welrotec.d1.d1pay.e_2) {
        sdk?.getPaymentService()?.q(listener)
    }

    fun startPay(cardId: String, isForced: Boolean, cvmCallback: com.galtador.welrotec.d1.d1pay.j_2, taskCallback: CardManager.ResultCallback<Void>) {
        sdk?.getPaymentService()?.c(cardId, isForced, cvmCallback, taskCallback)
    }

    fun finishPay() {
        sdk?.getPaymentService()?.l()
    }

    fun updateCardStatus(cardId: String, digitalCard: com.galtador.welrotec.d1.card.j_2, cardAction: b_2, callback: CardManager.ResultCallback<Boolean>) {
        sdk?.verify(cardId, digitalCard, cardAction, callback)
    }

    fun updatePushToken(token: String, callback: CardManager.ResultCallback<Void>) {
        sdk?.clearAll(token, callback)
    }

    companion object {
        private const val CLIENT_API_URL = "https://client-api.d1.thalescloud.io/"
        private const val HAPI_URL = "https://hapi.dbp.thalescloud.io/mg/tpc"
        private const val TIMEOUT_SECONDS = 60
        private const val UNLOCK_TITLE = "Desbloquea tu celular"
        private const val CONTACTLESS_PROMPT = "Para continuar con el pago sin contacto"
        private const val UNLOCK_HINT = "Es la clave que usas para desbloquearlo"
        private const val CANCEL_LABEL = "Cancelar"
        private var instance: D1Manager? = null

        // Creates the shared instance on first use
        @Synchronized
        fun get(): D1Manager {
            // The constructor is private, so this is the only way to get an instance, and
            // @Synchronized stops two first callers from creating two.
            if (instance == null) {
                instance = D1Manager()
            }
            return instance!!
        }
    }

    /**
     * Success passes result?.g(), so a null status also gives null, and failure gives null.
     */
    internal class CardStateCallback(private val callback: (Boolean?) -> Unit) : CardManager.ResultCallback<com.galtador.welrotec.d1.d1pay.f_2> {
        override fun onSuccess(result: com.galtador.welrotec.d1.d1pay.f_2?) {
            callback.invoke(result?.g())
        }

        override fun onFailure(exception: e_2) {
            callback.invoke(null)
        }
    }

}
