/*
 * Holds one account's data as Gson maps it: user and organization names, registration date and
 * method, which authentication factors are active, and an activation URL. Every field carries
 * @Expose, so a Gson set to skip fields without that annotation still keeps them, and each JSON
 * key comes from @SerializedName. The public tag constants hold key strings that other code can
 * use to read or write these values by name.
 */
package com.selrelix.didm_auth.common.account.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Account {

    public static final String USER_NAME_TAG = "username";
    public static final String REGISTRATION_DATE_TAG = "registrationDate";
    public static final String REGISTRATION_METHOD_TAG = "registrationMethod";
    public static final String ORGANIZATION_NAME_TAG = "clientName";
    public static final String ACTIVE_OTP_AUTH_TAG = "activeOTPAuth";
    public static final String ACTIVE_PUSH_AUTH_TAG = "activePushAuth";
    public static final String ACTIVE_PUSH_ALERT_TAG = "activePushAlert";
    public static final String ACTIVE_QR_AUTH_TAG = "activeQRAuth";
    public static final String ACTIVE_FACE_AUTH_TAG = "activeFACEAuth";

    @SerializedName(USER_NAME_TAG)
    @Expose
    private String username;
    @SerializedName("organizationName")
    @Expose
    private String organizationName;
    /**
     * Primitive fields cannot be null: a missing key leaves 0 here and in registrationMethod, and
     * false in each boolean flag.
     */
    @SerializedName(REGISTRATION_DATE_TAG)
    @Expose
    private long registrationDate;
    @SerializedName(REGISTRATION_METHOD_TAG)
    @Expose
    private int registrationMethod;
    @SerializedName(ACTIVE_OTP_AUTH_TAG)
    @Expose
    private boolean activeOTPAuth;
    @SerializedName(ACTIVE_PUSH_AUTH_TAG)
    @Expose
    private boolean activePushAuth;
    @SerializedName(ACTIVE_PUSH_ALERT_TAG)
    @Expose
    private boolean activePushAlert;
    @SerializedName(ACTIVE_QR_AUTH_TAG)
    @Expose
    private boolean activeQRAuth;
    /**
     * The class has only the implicit no-argument constructor, so Gson runs these initializers and
     * a missing key leaves false here and an empty string in activationUrl.
     */
    @SerializedName("activeFaceAuth")
    @Expose
    private boolean activeFaceAuth = false;
    @SerializedName("activationUrl")
    @Expose
    private String activationUrl = "";


    /**
     * Returns an empty string, not null, when no URL was read or set, unless null was passed to
     * the setter.
     */
    public String getActivationUrl() {
        return activationUrl;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public long getRegistrationDate() {
        return registrationDate;
    }

    public int getRegistrationMethod() {
        return registrationMethod;
    }

    public String getUsername() {
        return username;
    }

    public boolean isActiveFaceAuth() {
        return activeFaceAuth;
    }

    public boolean isActiveOTPAuth() {
        return activeOTPAuth;
    }

    public boolean isActivePushAlert() {
        return activePushAlert;
    }

    public boolean isActivePushAuth() {
        return activePushAuth;
    }

    public boolean isActiveQRAuth() {
        return activeQRAuth;
    }

    public void setActivationUrl(String activationUrl) {
        this.activationUrl = activationUrl;
    }

    public void setActiveFaceAuth(boolean activeFaceAuth) {
        this.activeFaceAuth = activeFaceAuth;
    }

    public void setActiveOTPAuth(boolean activeOTPAuth) {
        this.activeOTPAuth = activeOTPAuth;
    }

    public void setActivePushAlert(boolean activePushAlert) {
        this.activePushAlert = activePushAlert;
    }

    public void setActivePushAuth(boolean activePushAuth) {
        this.activePushAuth = activePushAuth;
    }

    public void setActiveQRAuth(boolean activeQRAuth) {
        this.activeQRAuth = activeQRAuth;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setRegistrationDate(long registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setRegistrationMethod(int registrationMethod) {
        this.registrationMethod = registrationMethod;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
