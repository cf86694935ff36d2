package com.selrelix.didm_auth.push_auth.alert;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;

import component.AppComponentProvider;

/**
 * Text and icon settings for the push alert. A value set here wins. When none is set, the
 * persisted value for the key is used, then the built-in default.
 */
public class PushAlertViewProperties {

    private Integer notificationIconResource;

    private String approve;

    private String serverResponseCode1020;
    private String serverResponseCode99;
    private String serverResponseCode98;
    private String serverResponseCode96;

    private final PersistenceEncrypted persistence;

    /**
     * A null field means not set. Unboxing defaultValue needs it to be non-null.
     */
    private Integer resolveInteger(@DrawableRes Integer field, String propertyKey, Integer defaultValue) {
        if (field == null) {
            return persistence.get(propertyKey, defaultValue.intValue() );
        } else {
            return field.intValue();
        }
    }

    /**
     * A null field means not set. An empty string counts as set and is returned as is.
     */
    private String resolveString(String field, String propertyKey, String defaultValue) {
        if (field == null) {
            return persistence.get(propertyKey, defaultValue);
        } else {
            return field;
        }
    }

    public PushAlertViewProperties(final Context context) {
        persistence = AppComponentProvider.getComponent(context).persistenceEncrypted();
    }

    public String getApprove() {
        // Uses the same key and default that PushAlertActivity reads when it builds its button, so
        // a persisted value shows up in both.
        return resolveString(approve, "push_alert_approve_button_text", "<PushAlertViewProperties.APPROVE>");
    }

    public Integer getNotificationIconResource() {
        // A result of 0 means no icon resource has been configured.
        return resolveInteger(notificationIconResource, "icon_push_alert_notification", 0);
    }

    @Deprecated
    public String getServerResponseCode1020() {
        // This property has not default returnable value so it only returns something if the user has
        // previously call the setter
        return serverResponseCode1020;
    }

    @Deprecated
    public String getServerResponseCode96() {
        // This property has not default returnable value so it only returns something if the user has
        // previously call the setter
        return serverResponseCode96;
    }

    @Deprecated
    public String getServerResponseCode98() {
        // This property has not default returnable value so it only returns something if the user has
        // previously call the setter
        return serverResponseCode98;
    }

    @Deprecated
    public String getServerResponseCode99() {
        // This property has not default returnable value so it only returns something if the user has
        // previously call the setter
        return serverResponseCode99;
    }

    public void setApprove(String approve) {
        this.approve = approve;
    }

    public void setNotificationIconResource(@DrawableRes Integer notificationIconResource) {
        this.notificationIconResource = notificationIconResource;
    }

    @Deprecated
    public void setServerResponseCode1020(String serverResponseCode1020) {
        this.serverResponseCode1020 = serverResponseCode1020;
    }

    @Deprecated
    public void setServerResponseCode96(String serverResponseCode96) {
        this.serverResponseCode96 = serverResponseCode96;
    }

    @Deprecated
    public void setServerResponseCode98(String serverResponseCode98) {
        this.serverResponseCode98 = serverResponseCode98;
    }

    @Deprecated
    public void setServerResponseCode99(String serverResponseCode99) {
        this.serverResponseCode99 = serverResponseCode99;
    }

}
