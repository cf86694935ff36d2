/*
 * Gson model of a card update result. It carries card number, wallet balance, sequence number,
 * bank balance and bank validity date as strings, plus a list of change messages and a single
 * update message. Gson fills the fields from the Spanish keys, getters read them back, and setters
 * overwrite them without checks.
 */
package app.syveren;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardUpdateResponse {
    @Expose
    @SerializedName("NumeroTarjeta")
    private String cardNumber;
    @Expose
    @SerializedName("SaldoMonedero")
    private String walletBalance;
    /**
     * Kept as a string, so comparing or ordering sequence numbers numerically requires parsing
     * first.
     */
    @Expose
    @SerializedName("NumeroSecuencia")
    private String sequenceNumber;
    /**
     * MensajesCambios is a list while MensajeActualizaciones is one string; either is null when
     * its key is absent.
     */
    @Expose
    @SerializedName("MensajesCambios")
    private List<String> changeMessages;
    @Expose
    @SerializedName("MensajeActualizaciones")
    private String updateMessage;
    @Expose
    @SerializedName("SaldoBanco")
    private String bankBalance;
    /**
     * The validity date stays an unparsed string, as in CardBalanceResponse.
     */
    @Expose
    @SerializedName("FechaValidezBanco")
    private String bankExpiry;

    public String getBankExpiry() {
        return bankExpiry;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public List<String> getChangeMessages() {
        return changeMessages;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getBankBalance() {
        return bankBalance;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public void setBankExpiry(String bankExpiry) {
        this.bankExpiry = bankExpiry;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public void setChangeMessages(List<String> changeMessages) {
        this.changeMessages = changeMessages;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setBankBalance(String bankBalance) {
        this.bankBalance = bankBalance;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }
}
