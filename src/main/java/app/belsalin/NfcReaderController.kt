/*
 * Each tag goes to the SDK's creditBalance with this object as its listener, and the SDK's credit,
 * raw-response and error callbacks are turned into results. Credit and raw replies both become
 * BelsalinData and pass through dispatchResult. dispatchResult picks Success when showTotals is
 * set; otherwise it builds an Error whose code comes from BelsalinResponseParser.mapErrorCode and
 * whose text is the joined messages. onStart and onMessage send nothing, and stop resets the SDK
 * reader.
 */
package app.belsalin

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.util.Log
import app.syveren.CardBalanceResponse
import app.reader.model.RawResponse
import app.reader.model.ReaderError
import app.reader.model.ReaderMessage
import com.renvoza.sdk.NfcCardReader

/**
 * Connects the SDK card reader to a ResultCallback and turns every SDK callback into a
 * BelsalinResult.
 */
internal class NfcReaderController(
    private val apiUrl: String,
    private val nfcReaderListener: ResultCallback
) : NfcListener, NfcCardReader.CreditListener {

    private val sdk: NfcCardReader = NfcCardReader(apiUrl)
    private val responseParser = BelsalinResponseParser()

    /**
     * For example, showTotals false, showMessages true and the message "Tarjeta bloqueada en el
     * sistema" give Error(-4, that text).
     */
    private fun dispatchResult(belsalinSDKData: BelsalinData) {
        val result = when {
            belsalinSDKData.showTotals -> BelsalinResult.Success(belsalinSDKData)
            else -> {
                val errorCode = responseParser.mapErrorCode(belsalinSDKData)
                val errorMessage = belsalinSDKData.messagesText
                BelsalinResult.Error(errorCode, errorMessage)
            }
        }
        nfcReaderListener.onResult(result)
    }

    override fun onStart() { }

    override fun onCredit(message: CardBalanceResponse) { dispatchResult(BelsalinData(message)) }

    override fun onError(event: ReaderError) {
        val errorCode = when (event.code) {
            // SDK code 1 becomes VALID_CARD_CODE and any other code becomes -99; both are reported
            // with NOT_VALID_CARD_MESSAGE.
            1 -> BelsalinConstants.VALID_CARD_CODE
            else -> BelsalinConstants.UNKNOWN_ERROR_CODE
        }
        nfcReaderListener.onResult(BelsalinResult.Error(errorCode, BelsalinConstants.NOT_VALID_CARD_MESSAGE))
    }

    override fun onMessage(message: ReaderMessage) {
        message.acknowledge()
    }

    override fun onRawResponse(reader: RawResponse) {
        reader.rawText
        dispatchResult(BelsalinData(responseParser.parseResponse(reader)))
    }

    override fun onTagDiscovered(tag: Tag) {
        // The tag is wrapped in an intent shaped like a tag-discovered dispatch, which is the form
        // creditBalance takes.
        try {
            val intent = Intent()
            intent.setAction(NfcAdapter.ACTION_TAG_DISCOVERED)
            intent.putExtra(NfcAdapter.EXTRA_TAG, tag)
            sdk.creditBalance(intent, this)
        } catch (e: java.lang.Exception) {
            // Any exception is logged and reported as an Error with code -99 and the default
            // NOT_AVAILABLE_MESSAGE description.
            Log.e(BelsalinConstants.LOG_TAG, e.toString())
            val errorCode = responseParser.mapMessageToCode("")
            nfcReaderListener.onResult(BelsalinResult.Error(
                code = errorCode
            ))
        }
    }

    override fun stop() {
        sdk.reset()
    }
}
