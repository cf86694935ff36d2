/*
 * Copies the balance fields of an SDK CardBalanceResponse into mutable strings and flags, and
 * exposes the messages joined into one string for error mapping and error text.
 */
package app.belsalin

import app.syveren.CardBalanceResponse

class BelsalinData(belsalinSDKData: CardBalanceResponse) {

    var cardNumber: String = belsalinSDKData.cardNumber
    var newBalance: String = belsalinSDKData.newWalletBalance
    var oldBalance: String = belsalinSDKData.previousWalletBalance
    var totalBalance: String = belsalinSDKData.totalBalance
    var pendingAdjustments: String = belsalinSDKData.pendingAdjustmentBalance
    var messages: List<String>? = belsalinSDKData.messages
    var showTotals: Boolean = belsalinSDKData.showTotals
    var showMessages: Boolean = belsalinSDKData.showMessages

    /**
     * Joins messages with no separator, so ["a", "b"] gives "ab". A null or empty list gives an
     * empty string.
     */
    val messagesText: String
        get() {
            var textMessage = ""
            messages?.forEach {message ->
                textMessage += message
            }
            return textMessage
        }
}
