/*
 * Connects Cordova calls to a D1Manager. Methods that take args read named fields from the first
 * JSON object and return a negative code at once when a field is absent or has the wrong type.
 * Otherwise most of them queue a companion function on cordova.threadPool. Those functions call
 * cardManager and turn its results into integers for the caller's callback: 2 for success, -99 for
 * a generic failure, 201 to 211 for card states and enrollment, and -289 to -293 for listener and
 * j_2 callback outcomes. resumeCard and enrollConsumer build a c_2 listener through
 * createListener, keep it in pendingListener and pair it with RetryCallback and VerifyCallback;
 * resetListener, setListener and stopListening drop it.
 */
package com.seldafen.plugins.tokenizacion.digitalcard

import com.seldafen.plugins.tokenizacion.visa.VsbLauncher
import com.galtador.welrotec.payment.e_2
import com.galtador.welrotec.payment.CardManager
import com.galtador.welrotec.d1.card.b_2
import com.galtador.welrotec.d1.card.g_2
import com.galtador.welrotec.d1.card.n_2
import com.galtador.welrotec.d1.card.o_2
import com.galtador.welrotec.d1.d1pay.c_2
import com.galtador.welrotec.d1.d1pay.f_2
import kotlin.jvm.internal.Ref
import app.messaging.FcmTokenFetcher
import org.apache.cordova.CordovaInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import cordova.util.CordovaArgs2.getFirstJsonObject

// Methods return numeric status codes: 1 when work was started in the background,
// 2 when it finished, negative values on errors.
class DigitalCardPlugin {

  /**
   * Every worker function in the companion reaches this through plugin.cardManager. RetryCallback
   * and VerifyCallback get it through getCardManager.
   */
  private val cardManager: D1Manager = D1Manager.get()
  /**
   * Used only by registerWalletAsync to fetch the token that is passed to updatePushToken.
   */
  private val taskDispatcher = FcmTokenFetcher()
  /**
   * Launched only from the listener's e(), just before it reports 2.
   */
  private val visaManager = VsbLauncher()
  /**
   * Holds the listener most recently built by createListener, or null. clearListener calls k() on
   * it before dropping it, while e() and setListener drop it without calling k().
   */
  private var pendingListener: c_2? = null

  fun getCards(cordova: CordovaInterface, args: JSONArray?, callback: (Int, Any?) -> Unit): Int {
    // Each method that reads args returns -98 when getFirstJsonObject yields null.
    val arguments = getFirstJsonObject(args) ?: return -98
    // opt gives null for an absent key and as? gives null for a non-String value, so a missing
    // cardId and one sent as a number both return -294 before anything is queued.
    val cardId = arguments.opt(CARD_ID_KEY) as? String ?: return -294

    // The lambda hands this plugin to the companion function so it can reach cardManager. On
    // success the callback receives 2 with a JSONArray of cards; on failure it receives -99 with
    // null.
    cordova.threadPool.execute { loadCardsAsync(this, cardId, callback) }

    return 1
  }

  fun getCardState(cordova: CordovaInterface, args: JSONArray?, callback: (Int) -> Unit): Int {
    val arguments = getFirstJsonObject(args) ?: return -98
    val cardId = arguments.opt(CARD_ID_KEY) as? String ?: return -294

    cordova.threadPool.execute { loadCardStateAsync(this, cardId, callback) }

    return 1
  }

  fun getCardStatus(cordova: CordovaInterface, args: JSONArray?, callback: (Int) -> Unit): Int {
    val arguments = getFirstJsonObject(args) ?: return -98
    val cardId = arguments.opt(CARD_ID_KEY) as? String ?: return -294

    cordova.threadPool.execute { loadCardStatusAsync(this, cardId, callback) }

    return 1
  }

  fun setupIssuer(cordova: CordovaInterface, args: JSONArray?): Int {
    val arguments = getFirstJsonObject(args) ?: return -98
    // The fields are checked in order issuerId, rsaExponent, rsaModulus, so args missing all three
    // return -299.
    val issuerId = arguments.opt(ISSUER_ID_KEY) as? String ?: return -299
    val rsaExponent =
      arguments.opt(RSA_EXPONENT_KEY) as? String ?: return -298
    val rsaModulus = arguments.opt(RSA_MODULUS_KEY) as? String ?: return -297

    // configure runs on the calling thread with the activity, which is why this method can return
    // 2 directly instead of queueing work.
    cardManager.configure(cordova.activity, issuerId, rsaExponent, rsaModulus)

    return 2
  }

  fun checkEnrollment(cordova: CordovaInterface, args: JSONArray?, callback: (Int) -> Unit): Int {
    val arguments = getFirstJsonObject(args) ?: return -98
    val cardId = arguments.opt(CARD_ID_KEY) as? String ?: return -294

    cordova.threadPool.execute { checkIsEnrolledAsync(this, cardId, callback) }

    return 1
  }

  fun provisionCard(cordova: CordovaInterface, args: JSONArray?, callback: (Int) -> Unit): Int {
    val arguments = getFirstJsonObject(args) ?: return -98
    val issuerToken =
      arguments.opt(ISSUER_TOKEN_KEY) as? String ?: return -295

    cordova.threadPool.execute { provisionWithTokenAsync(this, issuerToken, callback) }

    return 1
  }

  fun deleteCard(cordova: CordovaInterface, args: JSONArray?, callback: (Int) -> Unit): Int {
    val arguments = getFirstJsonObject(args) ?: return -98
    val cardId = arguments.opt(CARD_ID_KEY) as? String ?: return -294

    cordova.threadPool.execute { deleteCardAsync(this, cardId, callback) }

    return 1
  }

  fun resumeCard(cordova: CordovaInterface, args: JSONArray?, callback: (Int) -> Unit): Int {
    val arguments = getFirstJsonObject(args) ?: return -98
    val cardId = arguments.opt(CARD_ID_KEY) as? String ?: return -294

    // Payment is disabled on the calling thread before the refresh is queued. In this code it is
    // set back to true only by the listener's d() or by VerifyCallback.onSuccess.
    cardManager.setPaymentAllowed(false)

    cordova.threadPool.execute { refreshCardAsync(this, cardId, cordova, callback) }

    return 1
  }

  @Throws(JSONException::class)
  fun pushCard(cordova: CordovaInterface, args: JSONArray?, callback: (Int) -> Unit): Int {
    val arguments = getFirstJsonObject(args) ?: return -98
    val cardId = arguments.opt(CARD_ID_KEY) as? String ?: return -294
    val business = arguments.opt(BUSINESS_KEY) as? JSONObject ?: return -300
    // A non-integer value such as 1.5 fails the cast and returns -301.
    val action = arguments.opt(ACTION_KEY) as? Int ?: return -301

    // toDigitalCard runs on the calling thread, so a business object without cardID, state or
    // scheme throws JSONException out of pushCard before any work is queued.
    val card = business.toDigitalCard()
    // action is used as an ordinal index into b_2's constants; for example, 0 picks the first one.
    // A value outside that range throws ArrayIndexOutOfBoundsException here.
    val cardAction = b_2.values()[action]

    cordova.threadPool.execute { pushCardAsync(this, cardId, card, cardAction, callback) }

    return 1
  }

  fun registerWallet(cordova: CordovaInterface, callback: (Int) -> Unit): Int {

    cordova.threadPool.execute { registerWalletAsync(this, callback) }

    return 1
  }

  fun loadWallets(cordova: CordovaInterface, callback: (Int) -> Unit): Int {
    cordova.threadPool.execute { loadWalletsAsync(this, callback) }
    return 1
  }

  fun clearCache(cordova: CordovaInterface): Int {

    // Returns 2 even though terminate runs later on the pool; no callback reports its end.
    cordova.threadPool.execute { clearCacheAsync(this, cordova) }

    return 2
  }

  fun enrollConsumer(cordova: CordovaInterface, args: JSONArray?, callback: (Int) -> Unit): Int {
    val arguments = getFirstJsonObject(args) ?: return -98
    val consumerId =
      arguments.opt(CONSUMER_ID_KEY) as? String ?: return -296

    cordova.threadPool.execute { enrollConsumerAsync(this, cordova, consumerId, callback) }

    return 1
  }

  fun setCardInProgress(cordova: CordovaInterface, args: JSONArray?, callback: (Int) -> Unit): Int {
    val arguments = getFirstJsonObject(args) ?: return -98
    val cardId = arguments.opt(CARD_ID_KEY) as? String ?: return -294
    // An absent or non-Boolean inProgress counts as false, which makes syncCardAsync also call
    // deleteCard for cardId.
    val isInProgress = arguments.opt(IN_PROGRESS_KEY) as? Boolean ?: false

    cordova.threadPool.execute { syncCardAsync(this, isInProgress, cardId, callback) }

    return 1
  }

  fun stopListening(): Int {
    // When no listener is held this does nothing, and 2 is still returned.
    clearListener()
    return 2
  }

  //region private methods
  private fun createListener(
    cordova: CordovaInterface,
    callback: (Int) -> Unit
  ): c_2 {

    // Every override either does nothing or settles the flow by releasing the listener or
    // reporting a code to the callback; f and b report -289 and -99 after resetListener.
    val listener = object : c_2() {

      override fun d() {
        // Re-enables the payment that resumeCard disabled, then passes p() a RetryCallback, whose
        // a() ends the flow with -290.
        cardManager.setPaymentAllowed(true)
        p(RetryCallback(this@DigitalCardPlugin, callback))
      }

      // retryLeft is not consulted: any call ends the flow with -289, a code distinct from b's
      // -99.
      override fun f(exception: e_2, retryLeft: Int) {
        // Something bad happened, proceed finishing flow
        resetListener(this@DigitalCardPlugin)
        callback(-289)
      }

      override fun b(exception: e_2) {
        // Something bad happened, proceed finishing flow
        resetListener(this@DigitalCardPlugin)
        callback(-99)
      }

      override fun g() {
        // Do nothing
      }

      /**
       * Asks for a device unlock for the given verification method.
       *
       * @param method Verification method
       */
      override fun a(method: com.galtador.welrotec.d1.d1pay.o_2) {
        // Both refs are fresh on each a() call, starting at false and 0. They are shared with
        // VerifyCallback, so its attempt count survives its own repeated unlock requests and
        // restarts with the next a().
        val retried = Ref.BooleanRef()
        val attempts = Ref.IntRef()
        cardManager.requestDeviceUnlock(cordova.activity, VerifyCallback(this@DigitalCardPlugin, retried, attempts, callback, method, cordova))
      }

      /**
       * Releases the listener and reports success.
       */
      override fun e() {
        // Unlike resetListener, this drops the reference without calling k() on the listener.
        setListener(this@DigitalCardPlugin, null)
        visaManager.launch(cordova.activity)
        callback(2)
      }
    }

    // Set listener as class variable for easy disposal
    pendingListener = listener
    return listener
  }

  private fun clearListener() {
    // k() is called only when a listener is held; the field is cleared either way.
    pendingListener?.k()
    pendingListener = null
  }

  private fun createTokenCallback(callback: (Int) -> Unit): CardManager.ResultCallback<Void> {
    // Shared by provisionWithTokenAsync, loadWalletsAsync and deleteCardAsync. Each call wraps the
    // given callback in a new VoidCallback.
    return VoidCallback(callback)
  }
  //endregion

  //region companion object
  companion object {

    // Input arguments
    private const val ISSUER_ID_KEY = "issuerId"
    private const val RSA_EXPONENT_KEY = "rsaExponent"
    private const val RSA_MODULUS_KEY = "rsaModulus"
    private const val CONSUMER_ID_KEY = "consumerId"
    private const val ISSUER_TOKEN_KEY = "issuerToken"
    /**
     * This is the request argument key, cardId. Card objects written by loadCardsAsync and read by
     * toDigitalCard use CARD_ID_FIELD_KEY, cardID, which differs in case.
     */
    private const val CARD_ID_KEY = "cardId"
    private const val IN_PROGRESS_KEY = "inProgress"
    private const val BUSINESS_KEY = "business"
    private const val ACTION_KEY = "action"

    // Card object input elements
    private const val CARD_ID_FIELD_KEY = "cardID"
    /**
     * State and scheme are exchanged as enum ordinals. loadCardsAsync writes ordinal, and
     * toDigitalCard turns the number back into o_2 and n_2 constants by index.
     */
    private const val STATE_KEY = "state"
    private const val WALLET_ID_KEY = "walletID"
    private const val WALLET_NAME_KEY = "walletName"
    private const val SCHEME_KEY = "scheme"

    /**
     * Internal so that RetryCallback and VerifyCallback can release the private pendingListener.
     */
    internal fun resetListener(plugin: DigitalCardPlugin) {
      plugin.clearListener()
    }

    internal fun getCardManager(plugin: DigitalCardPlugin): D1Manager {
      return plugin.cardManager
    }

    /**
     * Replaces the field directly, without calling k() on the listener it overwrites.
     */
    private fun setListener(plugin: DigitalCardPlugin, listener: c_2?) {
      plugin.pendingListener = listener
    }

    //region private asynchronous methods
    private fun onCardStateChanged(plugin: DigitalCardPlugin, callback: (Int) -> Unit, id: String?, state: o_2) {
      // finishPay is called for every reported state, before the code is chosen.
      plugin.cardManager.finishPay()

      val statusCode = when (state) {
        // For example, state f gives 204, the same code loadCardStateAsync gives g_2.c; the other
        // states map to 205 through 209.
        o_2.b -> 205
        o_2.c -> 206
        o_2.d -> 207
        o_2.e -> 208
        o_2.f -> 204
        o_2.g -> 209
      }
      callback(statusCode)
    }

    private fun loadCardsAsync(
      plugin: DigitalCardPlugin,
      cardId: String,
      callback: (Int, Any?) -> Unit
    ) {
      plugin.cardManager.fetchCards(cardId, object : CardManager.ResultCallback<List<com.galtador.welrotec.d1.card.j_2>> {
        override fun onFailure(exception: e_2) {
          callback(-99, null)
        }

        override fun onSuccess(digitalCardList: List<com.galtador.welrotec.d1.card.j_2>?) {
          val data = JSONArray()

          // A null list yields an empty JSONArray and still reports 2.
          digitalCardList?.forEach { card ->
            val item = JSONObject()

            // The IDs are sent as strings; state and scheme go out as ordinals, which
            // toDigitalCard can read back.
            item.put(CARD_ID_FIELD_KEY, card.a().toString())
            item.put(STATE_KEY, card.h().ordinal)
            item.put(WALLET_ID_KEY, card.j().toString())
            item.put(WALLET_NAME_KEY, card.k())
            item.put(SCHEME_KEY, card.g().ordinal)

            data.put(item)
          }

          callback(2, data)
        }
      })
    }

    private fun loadCardStateAsync(
      plugin: DigitalCardPlugin,
      cardId: String,
      callback: (Int) -> Unit
    ) {
      plugin.cardManager.getCardInfo(cardId, object : CardManager.ResultCallback<g_2> {
        override fun onFailure(exception: e_2) {
          callback(-99)
        }

        override fun onSuccess(state: g_2?) {
          val status = when (state) {
            // A null state reports -99, the same code as onFailure.
            null -> -99
            g_2.b -> 201
            g_2.d -> 202
            g_2.a -> 203
            g_2.c -> 204
          }

          callback(status)
        }
      })
    }

    private fun loadCardStatusAsync(
      plugin: DigitalCardPlugin,
      cardId: String,
      callback: (Int) -> Unit
    ) {
      plugin.cardManager.getCardStatus(cardId, object : CardManager.ResultCallback<f_2> {
        override fun onFailure(exception: e_2) {
          callback(-99)
        }

        override fun onSuccess(card: f_2?) {
          // A null card and a card with a null state both give -99. The other codes match
          // onCardStateChanged, so a state read here and one pushed through the payment listener
          // report the same number.
          val status = when (card?.state) {
            null -> -99
            o_2.b -> 205
            o_2.c -> 206
            o_2.d -> 207
            o_2.e -> 208
            o_2.f -> 204
            o_2.g -> 209
          }

          callback(status)
        }
      })
    }

    private fun provisionWithTokenAsync(
      plugin: DigitalCardPlugin,
      issuerToken: String,
      callback: (Int) -> Unit
    ) {
      plugin.cardManager.sendIssuerToken(issuerToken, plugin.createTokenCallback(callback))
    }

    private fun checkIsEnrolledAsync(
      plugin: DigitalCardPlugin,
      cardId: String,
      callback: (Int) -> Unit
    ) {
      plugin.cardManager.checkCardState(cardId) { state ->
        val status = when (state) {
          null -> -99
          true -> 210
          false -> 211
        }

        callback(status)
      }
    }

    private fun loadWalletsAsync(plugin: DigitalCardPlugin, callback: (Int) -> Unit) {
      // resetDevice's outcome reaches the caller as 2 or -99 through VoidCallback.
      plugin.cardManager.resetDevice(plugin.createTokenCallback(callback))
    }

    private fun clearCacheAsync(plugin: DigitalCardPlugin, cordova: CordovaInterface) {
      // Nothing is reported here, because clearCache has already returned 2.
      plugin.cardManager.terminate(cordova.activity)
    }

    private fun deleteCardAsync(
      plugin: DigitalCardPlugin,
      cardId: String,
      callback: (Int) -> Unit
    ) {
      // In the j_2 object, a() reports -291, onError -292 and onFailed -293, and the code and
      // detail are ignored. Its onSuccess is silent; the VoidCallback passed last reports 2 or
      // -99.
      plugin.cardManager.startPay(cardId, false, object : com.galtador.welrotec.d1.d1pay.j_2 {
        override fun a(code: Int, detail: CharSequence) {
          callback(-291)
        }

        override fun onError(code: Int) {
          callback(-292)
        }

        override fun onFailed() {
          callback(-293)
        }

        override fun onSuccess() {
          // Do nothing
        }

      }, plugin.createTokenCallback(callback))
    }

    private fun refreshCardAsync(
      plugin: DigitalCardPlugin,
      cardId: String,
      cordova: CordovaInterface,
      callback: (Int) -> Unit
    ) {
      // The listener is built on the worker thread and stored in pendingListener before
      // setActiveCard receives it.
      plugin.cardManager.setActiveCard(cardId, plugin.createListener(cordova, callback))
    }

    private fun pushCardAsync(
      plugin: DigitalCardPlugin,
      cardId: String,
      card: com.galtador.welrotec.d1.card.j_2,
      cardAction: b_2,
      callback: (Int) -> Unit
    ) {
      plugin.cardManager.updateCardStatus(
        cardId,
        card,
        cardAction,
        object : CardManager.ResultCallback<Boolean> {
          override fun onFailure(exception: e_2) {
            callback(-99)
          }

          override fun onSuccess(isSuccess: Boolean) {
            // A false result reports -99, the same code as onFailure.
            val status = if (isSuccess) 2 else -99
            callback(status)
          }
        })
    }

    private fun registerWalletAsync(plugin: DigitalCardPlugin, callback: (Int) -> Unit) {
      plugin.taskDispatcher.fetchToken { task ->
        run {
          // When the token fetch fails, the callback gets -99 and updatePushToken is never called.
          if (task.isSuccessful) {
            val token = task.result
            plugin.cardManager.updatePushToken(
              token,
              object : CardManager.ResultCallback<Void> {
                override fun onFailure(exception: e_2) {
                  callback(-99)
                }

                override fun onSuccess(result: Void?) {
                  callback(2)
                }
              })
          } else {
            // Failure handling
            callback(-99)
          }
        }
      }
    }

    private fun enrollConsumerAsync(
      plugin: DigitalCardPlugin,
      cordova: CordovaInterface,
      consumerId: String,
      callback: (Int) -> Unit
    ) {
      plugin.cardManager.startProvisioning(
        cordova.activity,
        consumerId,
        plugin.createListener(cordova, callback),
        object : CardManager.BatchCallback<Void> {
          override fun onFailures(exceptions: MutableList<e_2>) {
            callback(-99)
          }

          override fun onSuccess(result: Void?) {
            callback(2)
          }
        })
    }

    private fun syncCardAsync(
      plugin: DigitalCardPlugin,
      isInProgress: Boolean,
      cardId: String,
      callback: (Int) -> Unit
    ) {
      // The payment listener is registered on every call, before the optional deleteCard. State
      // changes then reach the callback through onCardStateChanged, which ignores id.
      plugin.cardManager.setPaymentListener(
        fun(id: String?, state: o_2) = onCardStateChanged(plugin, callback, id, state)
      )

      // onSuccess of deleteCard reports nothing, so any later status reaches the callback only
      // through the payment listener set above.
      if (!isInProgress) {
        plugin.cardManager.deleteCard(
          cardId,
          object : CardManager.ResultCallback<Void> {
            override fun onFailure(exception: e_2) {
              callback(-99)
            }

            override fun onSuccess(result: Void?) {
              // Do nothing
            }
          })
      }
    }
    //endregion
  }
  //endregion

  // Helper extension functions
  @Throws(JSONException::class)
  private fun JSONObject.toDigitalCard(): com.galtador.welrotec.d1.card.j_2 {
    // getString and getInt throw JSONException when a key is absent. An ordinal outside the range
    // of o_2 or n_2 throws ArrayIndexOutOfBoundsException.
    val id = getString(CARD_ID_FIELD_KEY)
    val state = o_2.values()[getInt(STATE_KEY)]
    val type = n_2.values()[getInt(SCHEME_KEY)]

    // Only id, state and type are set; the remaining eight constructor arguments are null.
    return com.galtador.welrotec.d1.card.j_2(id, state, type, null, null, null, null, null, null, null, null)
  }

}
