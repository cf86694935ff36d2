/*
 * Turns the reader's raw JSON text into a CardBalanceResponse and maps outcomes to numeric codes.
 * parseResponse reads the Spanish-keyed fields, mapErrorCode inspects the joined message text of a
 * BelsalinData, and mapMessageToCode maps fixed strings to codes.
 */
package app.belsalin

import app.syveren.CardBalanceResponse
import app.reader.model.RawResponse
import org.json.JSONObject

internal class BelsalinResponseParser {

    fun parseResponse(reader: RawResponse): CardBalanceResponse {
        val response = CardBalanceResponse()
        // JSONObject throws JSONException if rawText is not a JSON object. getString and
        // getBoolean below throw if their key is missing, so every listed key is required.
        val json = JSONObject(reader.rawText)
        val messages = mutableListOf<String>()
        // The list always holds exactly one entry: the whole Mensajes value read as a string.
        messages.add(json.getString(BelsalinConstants.MESSAGES_KEY))
        response.cardNumber = json.getString(BelsalinConstants.CARD_NUMBER_KEY)
        response.previousWalletBalance = json.getString(BelsalinConstants.OLD_BALANCE_KEY)
        response.newWalletBalance = json.getString(BelsalinConstants.NEW_BALANCE_KEY)
        response.bankExpiry = json.getString(BelsalinConstants.BANK_VALIDITY_DATE_KEY)
        response.totalBalance = json.getString(BelsalinConstants.TOTAL_BALANCE_KEY)
        response.pendingAdjustmentBalance = json.getString(BelsalinConstants.PENDING_ADJUSTMENTS_KEY)
        response.balanceAdjustment = json.getString(BelsalinConstants.ADJUSTMENT_KEY)
        response.showTotals = json.getBoolean(BelsalinConstants.SHOW_TOTALS_KEY)
        response.showMessages = json.getBoolean(BelsalinConstants.SHOW_MESSAGES_KEY)
        response.messages = messages
        return response
    }

    fun mapErrorCode(belsalinData: BelsalinData): Int {
        // Both branches require showMessages, and the no-balance check runs first, so text
        // containing both phrases gives -1. With showMessages false the result is always -99.
        return when {
            belsalinData.showMessages && belsalinData.messagesText.contains(BelsalinConstants.NO_BALANCE_MESSAGE, ignoreCase = true) ->
                BelsalinConstants.NO_BALANCE_CODE
            belsalinData.showMessages && belsalinData.messagesText.contains(BelsalinConstants.BLOCKED_CARD_MESSAGE, ignoreCase = true) ->
                BelsalinConstants.BLOCKED_CARD_CODE
            else -> BelsalinConstants.UNKNOWN_ERROR_CODE
        }
    }


    /**
     * Only "stop" maps to 1. Every other string, including the empty string passed from
     * NfcReaderController, gives -99.
     */
    fun mapMessageToCode(message: String): Int {
        return when (message) {
            "description" -> BelsalinConstants.UNKNOWN_ERROR_CODE
            "stop" -> BelsalinConstants.VALID_CARD_CODE
            else -> BelsalinConstants.UNKNOWN_ERROR_CODE
        }
    }

}
