/*
 * Models the outcome handed to ResultCallback, and each case serializes itself to a JSONObject for
 * the caller. Success carries card and balance strings and writes them under the SDK-facing keys,
 * while Error carries a code and a description. JSONObject.put with a null value removes the key,
 * so null fields are left out of the output rather than written as null.
 */
package app.belsalin

import org.json.JSONObject

sealed class BelsalinResult {
    abstract fun toJson(): JSONObject

    class Success(
        val cardNumber: String?,
        private val currentBalance: String?,
        private val oldBalance: String?,
        private val pendingBalance: String,
        private val balanceAdjustment: String?,
        val code: Int = BelsalinConstants.SUCCESS_CODE,
        val description: String = BelsalinConstants.SUCCESS_MESSAGE,
    ) : BelsalinResult() {
        /**
         * Values are passed by position, so the order of BelsalinData's fields here decides which
         * key gets which value.
         */
        constructor(belsalinData: BelsalinData) : this(
            belsalinData.cardNumber,
            belsalinData.newBalance,
            belsalinData.oldBalance,
            belsalinData.totalBalance,
            belsalinData.pendingAdjustments
        )

        override fun toJson(): JSONObject {
            val json = JSONObject()
            // The description key always holds SUCCESS_MESSAGE, whatever the description property
            // holds.
            json.put(BelsalinConstants.DESCRIPTION_KEY, BelsalinConstants.SUCCESS_MESSAGE)
            json.put(BelsalinConstants.SDK_CARD_NUMBER_KEY, cardNumber)
            json.put(BelsalinConstants.SDK_CURRENT_BALANCE_KEY, currentBalance)
            json.put(BelsalinConstants.SDK_OLD_BALANCE_KEY, oldBalance)
            json.put(BelsalinConstants.PENDING_BALANCE_KEY, pendingBalance)
            json.put(BelsalinConstants.BALANCE_ADJUSTMENT_KEY, balanceAdjustment)
            return json
        }
    }

    class Error(
        val code: Int?,
        val description: String = BelsalinConstants.NOT_AVAILABLE_MESSAGE,
    ) : BelsalinResult() {
        /**
         * Accepts a non-null Int and casts it to Int?, which selects the primary constructor
         * instead of this one.
         */
        constructor(errorCode: Int, message: String) : this(errorCode as Int?, message)

        override fun toJson(): JSONObject {
            val json = JSONObject()
            json.put(BelsalinConstants.CODE_KEY, code)
            json.put(BelsalinConstants.DESCRIPTION_KEY, description)
            return json
        }
    }
}
