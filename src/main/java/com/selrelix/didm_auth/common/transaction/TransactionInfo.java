package com.selrelix.didm_auth.common.transaction;

import com.selrelix.didm_auth.common.account.entities.Account;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one transaction. The implicit no-argument constructor lets Gson run the field
 * initializers, so gestures and channel keep their defaults when the JSON omits them.
 */
public class TransactionInfo {

    /**
     * Obtiene la cuenta de la transaccion.
     * @return la cuenta de la transaccion.
     */
    public Account getAccount() {
        return account;
    }

    /**
     * Obtiene el valor de la propiedad BiometricTransactionType.
     * @return Tipo de respuesta de una transaccion.
     */
    public BiometricTransactionType getBiometricTransactionType() {
        return biometricTransactionType;
    }

    /**
     * Obtiene el canal de la aplicacion.
     * @return El canal de la aplicacion.
     */
    public String getChannel() {
        return channel;
    }

    /**
     * Obtiene los gestos de una transaccion.
     * @return arreglo de enteros.
     */
    public int[] getGestures() {
        // Returns the stored array itself, not a copy, so changes by the caller show in this
        // object.
        return gestures;
    }

    /**
     * Obtiene el mensaje de una transaccion.
     * @return el mensaje de una transaccion.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Obtiene el mensaje de la notificacion.
     * @return el mensaje de la notificacion.
     */
    public String getMessageNotification() {
        return messageNotification;
    }

    public TransactionStatus getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubjectNotification() {
        return subjectNotification;
    }

    /**
     * Obtiene el tiempo de la transaccion.
     * @return tiempo de una transaccion.
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTransactionID() {
        return transactionID;
    }

    /**
     * Obtiene el codigo de la transaccion.
     * @return retorna el codigo de la transaccion.
     */
    public String getTransactionOfflineCode() {
        return transactionOfflineCode;
    }

    /**
     * Obtiene el tipo de transaccion.
     * @return el tipo de transaccion.
     */
    public TransactionType getType() {
        return type;
    }

    public String getUrlToConfigFaceID() {
        return urlToConfigFaceID;
    }
    public String getUrlToResponse() {
        return urlToResponse;
    }

    /**
     * Asigna valor a la propiedad account.
     * @param account propiedad que contiene la cuenta a consultar.
     */
    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Asigna valor a BiometricTransactionType.
     * @param biometricTransactionType tipo de respuesta.
     */
    public void setBiometricTransactionType(BiometricTransactionType biometricTransactionType) {
        this.biometricTransactionType = biometricTransactionType;
    }

    /**
     * Asigna el valor del canal de la aplicacion.
     * @param channel canal de la aplicacion.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Asigna el valor de los gestos.
     * @param gestures array de gestos.
     */
    public void setGestures(int[] gestures) {
        // Stored as given. Passing null replaces the empty default, and later getGestures calls
        // will then return null.
        this.gestures = gestures;
    }

    /**
     * Asigna el valor del mensaje de la transaccion.
     * @param message mensaje de la transaccion.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Asigna el valor del mensaje de notificacion.
     * @param messageNotification mensaje de la notificacion.
     */
    public void setMessageNotification(String messageNotification) {
        this.messageNotification = messageNotification;
    }

    /**
     * Asigna el valor del estado de la transaccion.
     * @param status estado de la transaccion.
     */
    public void setStatus(TransactionStatus status) {
        this.status = status;
    }

    /**
     * Asigna el asunto de la transaccion.
     * @param subject asunto de la transaccion.
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Asigna el asunto de la notificacion de transaccion.
     * @param subjectNotification asunto de la transaccion.
     */
    public void setSubjectNotification(String subjectNotification) {
        this.subjectNotification = subjectNotification;
    }

    /**
     * Asigna la hora de la transaccion.
     * @param timeStamp tiempo de la transaccion.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Asigna el codigo de la transaccion.
     * @param transactionID identificador de la transaccion.
     */
    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    /**
     * Asigna el codigo de la transaccion a realizar.
     * @param transactionOfflineCode  codigo de la transaccion a realizar.
     */
    public void setTransactionOfflineCode(String transactionOfflineCode) {
        this.transactionOfflineCode = transactionOfflineCode;
    }

    /**
     * Asigna el tipo de transaccion.
     * @param type tipo de transaccion.
     */
    public void setType(TransactionType type) {
        this.type = type;
    }

    public void setUrlToConfigFaceID(String url){
        this.urlToConfigFaceID = url;
    }

    public void setUrlToResponse(String urlToResponse) {
        this.urlToResponse = urlToResponse;
    }

    @SerializedName("urlToResponse")
    @Expose
    private String urlToResponse;

    @SerializedName("urlToConfigFaceID")
    @Expose
    private String urlToConfigFaceID;

    @SerializedName("transactionOfflineCode")
    @Expose
    private String transactionOfflineCode;

    @SerializedName("transactionID")
    @Expose
    private String transactionID;

    @SerializedName("timeStamp")
    @Expose
    private long timeStamp;

    @SerializedName("gestures")
    @Expose
    private int[] gestures = new int[0];

    @SerializedName("account")
    @Expose
    private Account account;

    @SerializedName("biometricTransactionType")
    @Expose
    private BiometricTransactionType biometricTransactionType;

    @SerializedName("status")
    @Expose
    private TransactionStatus status;

    @SerializedName("subjectNotification")
    @Expose
    private String subjectNotification;

    @SerializedName("subject")
    @Expose
    private String subject;

    @SerializedName("messageNotification")
    @Expose
    private String messageNotification;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("type")
    @Expose
    private TransactionType type;

    @SerializedName("channel")
    @Expose
    private String channel= "";

    public enum TransactionStatus {

        /**
         * Default NONE.
         */
        NONE(0),

        /**
         * STATUS_PUSH_ALERT_SEEN.
         */
        PUSH_ALERT_SEEN(2013),

        /**
         * STATUS_PUSH_ALERT_SENT.
         */
        PUSH_ALERT_SENT(2010),

        /**
         * STATUS_PUSH_ALERT_ARRIVED.
         */
        PUSH_ALERT_ARRIVED(2012),

        /**
         * STATUS_PUSH_ALERT_APPROVED.
         */
        PUSH_ALERT_APPROVED(2014),

        /**
         * STATUS_PUSH_ALERT_NOT_SENT.
         */
        PUSH_ALERT_NOT_SENT(2011),

        /**
         * STATUS_PUSH_AUTHENTICATION_CONFIRMED.
         */
        PUSH_AUTHENTICATION_CONFIRMED(1010),

        /**
         * Decline By User.
         */
        PUSH_AUTHENTICATION_DECLINED(1012),

        /**
         * Pending By User.
         */
        PUSH_AUTHENTICATION_PENDING(1011),

        /**
         * Execute Timeout Response.
         */
        PUSH_AUTHENTICATION_EXPIRED(1013),

        PUSH_AUTHENTICATION_MAX_ATTEMPS(1014),

        PUSH_AUTHENTICATION_FAILED(1015),


        /**
         * STATUS_BIOMETRIC_AUTHENTICATION_PROCESS_EXPIRED.
         */
        BIOMETRIC_AUTHENTICATION_PROCESS_EXPIRED(1021),

        /**
         * STATUS_BIOMETRIC_AUTHENTICATION_SUCCESS.
         */
        BIOMETRIC_AUTHENTICATION_SUCCESS(1028),

        /**
         * STATUS_BIOMETRIC_AUTHENTICATION_PENDING.
         */
        BIOMETRIC_AUTHENTICATION_PENDING(1020),

        /**
         * STATUS_BIOMETRIC_AUTHENTICATION_NOT_SENT.
         */
        BIOMETRIC_AUTHENTICATION_NOT_SENT(1027);

        private final int value;

        TransactionStatus(int value) {
            this.value = value;
        }

        /**
         * It returns a transactionStatus by value arrived from server.
         * @param value  the transactionStatus respject his code or id
         * @return the matching TransactionStatus, or NONE if none matches.
         */
        public static TransactionStatus getDIDStatus(int value) {
            // An unknown code falls back to NONE here, unlike the other enums' lookups, which
            // return null. Code 0 also maps to NONE.
            TransactionStatus transactionStatus = NONE;

            // Linear scan. Codes must stay unique, because the first constant with a matching code
            // wins.
            for (final TransactionStatus transaction : values()) {
                if (transaction.getValue() == value) {
                    transactionStatus = transaction;
                    break;
                }
            }

            return transactionStatus;
        }

        /**
         * Get the value of the transaction
         * @return int the id of the transaction
         */
        public int getValue() {
            return value;
        }
    }

    public enum BiometricTransactionType {

        NONE(0),

        FACE_AUTHENTICATION(2),

        FACE_ENROLLMENT(5),

        FACE_LIVENESS_AUTHENTICATION(3);

        private final int value;

        BiometricTransactionType(int value) {
            this.value = value;
        }

        /**
         * It returns a biometricTransactionType by value arrived from server.
         * @param value  the biometricTransactionType respject his code or id
         * @return class BiometricTransactionType, or null if none matches.
         */
        public static BiometricTransactionType getTransactionType(int value) {
            // Returns null for an unknown code, so callers must handle null. Code 0 gives NONE,
            // not null.
            for (BiometricTransactionType transactionType : values()) {
                if (transactionType.getValue() == value) {
                    return transactionType;
                }
            }

            return null;
        }

        public int getValue() {
            return value;
        }
    }

     public enum TransactionType {

        NONE(0),

        PUSH_AUTHENTICATION(1),

         PUSH_ALERT(2),

        BIOMETRICS(3);

        private final int value;

        TransactionType(int value) {
            this.value = value;
        }

        /**
         * It returns a transactionType by value arrived from server.
         * @param value  the transactionType respject his code or id
         * @return class TransactionType, or null if none matches.
         */
        public static TransactionType getTransactionType(int value) {
            // Returns null for an unknown code, so callers must handle null. Code 0 gives NONE,
            // not null.
            for (TransactionType transactionType : values()) {
                if (transactionType.getValue() == value) {
                    return transactionType;
                }
            }

            return null;
        }

        public int getValue() {
            return value;
        }
    }
}
