/*
 * Gson model of a card balance response, where each field maps one Spanish JSON key to a string, a
 * Boolean or a list of strings. It has plain getters and setters and no logic. Balances, benefit
 * trip counts and validity dates all stay strings, so callers do any parsing or formatting.
 * Display flags and adjustment balances are declared at the top, and the before-and-after wallet,
 * credit and benefit values come after the getters; declaration order has no effect on Gson
 * mapping.
 */
package app.syveren;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardBalanceResponse {
    /**
     * Boxed Boolean, so a missing MostrarTotales key leaves it null rather than false, and a
     * caller that unboxes it must check for null first.
     */
    @Expose
    @SerializedName("MostrarTotales")
    private Boolean showTotals;
    @Expose
    @SerializedName("NumeroTarjeta")
    private String cardNumber;
    @Expose
    @SerializedName("RehabilitacionViajeCredito")
    private String creditTripRehabilitation;
    /**
     * SaldoAjuste and SaldoAjustePendientes are separate strings; no combined or net adjustment is
     * computed here.
     */
    @Expose
    @SerializedName("SaldoAjuste")
    private String balanceAdjustment;
    @Expose
    @SerializedName("SaldoAjustePendientes")
    private String pendingAdjustmentBalance;
    @Expose
    @SerializedName("SaldoBanco")
    private String bankBalance;
    /**
     * Same boxed rule as showTotals: null when MostrarMensajes is missing, whether or not Mensajes
     * is present.
     */
    @Expose
    @SerializedName("MostrarMensajes")
    private Boolean showMessages;
    /**
     * Null, not an empty list, when the Mensajes key is absent; setMessages stores the caller's
     * list reference itself, so later changes to that list show through getMessages.
     */
    @Expose
    @SerializedName("Mensajes")
    private List<String> messages;

    // setters

    public void setShowTotals(Boolean showTotals) {
        this.showTotals = showTotals;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCreditTripRehabilitation(String creditTripRehabilitation) {
        this.creditTripRehabilitation = creditTripRehabilitation;
    }

    public void setBalanceAdjustment(String balanceAdjustment) {
        this.balanceAdjustment = balanceAdjustment;
    }

    public void setPendingAdjustmentBalance(String pendingAdjustmentBalance) {
        this.pendingAdjustmentBalance = pendingAdjustmentBalance;
    }

    public void setBankBalance(String bankBalance) {
        this.bankBalance = bankBalance;
    }

    public void setPreviousCreditBalance(String previousCreditBalance) {
        this.previousCreditBalance = previousCreditBalance;
    }

    public void setNewCreditBalance(String newCreditBalance) {
        this.newCreditBalance = newCreditBalance;
    }

    public void setCreditRehabilitationBalance(String creditRehabilitationBalance) {
        this.creditRehabilitationBalance = creditRehabilitationBalance;
    }

    public void setPreviousWalletBalance(String previousWalletBalance) {
        this.previousWalletBalance = previousWalletBalance;
    }

    public void setNewWalletBalance(String newWalletBalance) {
        this.newWalletBalance = newWalletBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }


    public String getPreviousBenefitTrips() {
        return previousBenefitTrips;
    }


    public String getNewBenefitTrips() {
        return newBenefitTrips;
    }


    public String getBankExpiry() {
        return bankExpiry;
    }


    public String getPreviousBenefitExpiry() {
        return previousBenefitExpiry;
    }


    public String getNewBenefitExpiry() {
        return newBenefitExpiry;
    }

    public List<String> getMessages() {
        return messages;
    }

    public Boolean getShowMessages() {
        return showMessages;
    }

    public Boolean getShowTotals() {
        return showTotals;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCreditTripRehabilitation() {
        return creditTripRehabilitation;
    }

    public String getBalanceAdjustment() {
        return balanceAdjustment;
    }

    public String getPendingAdjustmentBalance() {
        return pendingAdjustmentBalance;
    }

    public String getBankBalance() {
        return bankBalance;
    }

    public String getPreviousCreditBalance() {
        return previousCreditBalance;
    }

    public String getNewCreditBalance() {
        return newCreditBalance;
    }

    public String getCreditRehabilitationBalance() {
        return creditRehabilitationBalance;
    }

    public String getPreviousWalletBalance() {
        return previousWalletBalance;
    }

    public String getNewWalletBalance() {
        return newWalletBalance;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    /**
     * The Anterior and Nuevo keys come in pairs that the getters expose as previous and new
     * values; nothing here relates, compares or validates the two halves of a pair.
     */
    @Expose
    @SerializedName("SaldoMonederoAnterior")
    private String previousWalletBalance;
    @Expose
    @SerializedName("SaldoCreditoAnterior")
    private String previousCreditBalance;
    @Expose
    @SerializedName("SaldoMonederoNuevo")
    private String newWalletBalance;
    @Expose
    @SerializedName("SaldoCreditoNuevo")
    private String newCreditBalance;
    /**
     * SaldoCreditoRehabilitacion is a balance string, distinct from RehabilitacionViajeCredito
     * above, which is read from a different key into creditTripRehabilitation.
     */
    @Expose
    @SerializedName("SaldoCreditoRehabilitacion")
    private String creditRehabilitationBalance;
    /**
     * SaldoTotal is its own field as sent; it is never computed from the other balances in this
     * class.
     */
    @Expose
    @SerializedName("SaldoTotal")
    private String totalBalance;
    /**
     * Trip counts are strings too, so numeric use needs parsing and a check for null when the key
     * is missing.
     */
    @Expose
    @SerializedName("CantidadViajesBeneficioAnterior")
    private String previousBenefitTrips;
    @Expose
    @SerializedName("CantidadViajesBeneficioNuevo")
    private String newBenefitTrips;
    /**
     * Validity dates stay unparsed strings, unlike TransactionRecord, where Fecha is bound
     * straight to a Date.
     */
    @Expose
    @SerializedName("FechaValidezBanco")
    private String bankExpiry;
    @Expose
    @SerializedName("FechaValidezBeneficioAnterior")
    private String previousBenefitExpiry;
    @Expose
    @SerializedName("FechaValidezBeneficioNuevo")
    private String newBenefitExpiry;


    public void setPreviousBenefitTrips(String previousBenefitTrips) {
        this.previousBenefitTrips = previousBenefitTrips;
    }

    public void setNewBenefitTrips(String newBenefitTrips) {
        this.newBenefitTrips = newBenefitTrips;
    }

    public void setBankExpiry(String bankExpiry) {
        this.bankExpiry = bankExpiry;
    }

    public void setPreviousBenefitExpiry(String previousBenefitExpiry) {
        this.previousBenefitExpiry = previousBenefitExpiry;
    }

    public void setNewBenefitExpiry(String newBenefitExpiry) {
        this.newBenefitExpiry = newBenefitExpiry;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    public void setShowMessages(Boolean showMessages) {
        this.showMessages = showMessages;
    }

}
