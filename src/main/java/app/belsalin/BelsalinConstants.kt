/*
 * Holds the string keys, messages and numeric codes shared by the reader code. The Spanish keys
 * name fields that BelsalinResponseParser reads from the raw reader JSON. The English keys and
 * CODE_KEY name the fields BelsalinResult writes in its toJson output. Error codes feed
 * BelsalinResult.Error: some are chosen by matching reply text against NO_BALANCE_MESSAGE and
 * BLOCKED_CARD_MESSAGE, and others are fixed per callback.
 */
package app.belsalin

object BelsalinConstants {
    // json keys
    const val PENDING_BALANCE_KEY = "pendingBalance"
    const val UPDATED_DATE_KEY = "updatedDate"
    const val BALANCE_ADJUSTMENT_KEY = "balanceAdjustment"
    const val DESCRIPTION_KEY = "description"
    const val SHOW_TOTALS_KEY = "MostrarTotales"
    const val SHOW_MESSAGES_KEY = "MostrarMensajes"
    const val MESSAGES_KEY = "Mensajes"

    const val CARD_NUMBER_KEY = "NumeroTarjeta"
    const val OLD_BALANCE_KEY = "SaldoMonederoAnterior"
    const val NEW_BALANCE_KEY = "SaldoMonederoNuevo"
    const val ADJUSTMENT_KEY = "SaldoAjuste"
    const val TOTAL_BALANCE_KEY = "SaldoTotal"
    const val PENDING_ADJUSTMENTS_KEY = "SaldoAjustePendientes"
    const val BANK_VALIDITY_DATE_KEY = "FechaValidezBanco"

    //constants
    const val CURRENCY_PREFIX = "($"
    const val LOG_TAG = "TransitBridge"

    const val API_URL_KEY = "BELSALIN_API_URL"

    const val NULL_VALUE = "null"

    const val HAVE_NFC = "haveNFC"

    //Actions
    const val INIT_ACTION = "init"
    const val STOP_ACTION = "stop"

    //error_messages
    const val NFC_NOT_SUPPORTED_MESSAGE = "NFC Not Supported"
    const val NFC_SUPPORTED_MESSAGE = "NFC Supported"
    const val NFC_DISABLED_MESSAGE = "NFC Disabled"
    const val SUCCESS_MESSAGE = "Success Accreditation"
    const val NOT_VALID_CARD_MESSAGE = "Not Valid Card"
    const val NOT_AVAILABLE_MESSAGE = "Accreditation Not Available"

    //error_codes
    const val SUCCESS_CODE = 0
    const val VALID_CARD_CODE = 1
    const val ERROR_CODE_MINUS_2 = -2
    const val ERROR_CODE_MINUS_3 = -3
    const val NO_BALANCE_CODE = -1
    const val UNKNOWN_ERROR_CODE = -99
    const val BLOCKED_CARD_CODE = -4

    /**
     * BelsalinResponseParser.mapErrorCode matches these as case-insensitive substrings of the
     * joined messages, so a reply only needs to contain this text somewhere.
     */
    const val NO_BALANCE_MESSAGE = "No existen saldos"
    const val BLOCKED_CARD_MESSAGE = "Tarjeta bloqueada en el sistema"

    //json_keys SDK
    const val CODE_KEY = "code"
    const val SDK_CARD_NUMBER_KEY = "cardNumber"
    const val SDK_OLD_BALANCE_KEY = "oldBalance"
    const val SDK_CURRENT_BALANCE_KEY = "currentBalance"
}
