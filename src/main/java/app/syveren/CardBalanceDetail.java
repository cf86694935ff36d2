/*
 * Gson holder for one balance breakdown, read from the keys SaldoTarjeta, SaldoViajeCredito,
 * SaldoBanco and Tipo into card, trip-credit, bank and type fields. Every value stays the string
 * the server sent. @Expose on each field keeps all four in a Gson instance that honors only
 * exposed fields. TransactionRecord nests it as its detail.
 */
package app.syveren;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardBalanceDetail {
    @Expose
    @SerializedName("SaldoTarjeta")
    private String cardBalance;
    @Expose
    @SerializedName("SaldoViajeCredito")
    private String tripCreditBalance;
    @Expose
    @SerializedName("SaldoBanco")
    private String bankBalance;
    @Expose
    @SerializedName("Tipo")
    private String type;

    public String getBankBalance() {
        return bankBalance;
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public String getTripCreditBalance() {
        return tripCreditBalance;
    }

    public String getType() {
        return type;
    }

    public void setBankBalance(String bankBalance) {
        this.bankBalance = bankBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public void setTripCreditBalance(String tripCreditBalance) {
        this.tripCreditBalance = tripCreditBalance;
    }

    public void setType(String type) {
        this.type = type;
    }
}
