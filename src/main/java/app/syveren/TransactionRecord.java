/*
 * Gson model of one card movement: a nested CardBalanceDetail, place, date, user message, movement
 * type and amount. Fecha is the only field typed as Date, so Gson must be able to parse the
 * server's date text or deserialization fails. The amount stays a string.
 */
package app.syveren;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TransactionRecord {
    /**
     * Detalle is parsed into a CardBalanceDetail, so its inner keys follow that class's
     * annotations.
     */
    @Expose
    @SerializedName("Detalle")
    private CardBalanceDetail detail;
    @Expose
    @SerializedName("Local")
    private String location;
    /**
     * The Date is held by reference, so getDate and setDate share one mutable object with the
     * caller.
     */
    @Expose
    @SerializedName("Fecha")
    private Date date;
    @Expose
    @SerializedName("MensajeUsuario")
    private String userMessage;
    @Expose
    @SerializedName("Movimiento")
    private String movement;
    @Expose
    @SerializedName("Valor")
    private String amount;

    public CardBalanceDetail getDetail() {
        return detail;
    }

    public Date getDate() {
        return date;
    }

    public String getLocation() {
        return location;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public String getMovement() {
        return movement;
    }

    public String getAmount() {
        return amount;
    }

    public void setDetail(CardBalanceDetail detail) {
        this.detail = detail;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public void setMovement(String movement) {
        this.movement = movement;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
