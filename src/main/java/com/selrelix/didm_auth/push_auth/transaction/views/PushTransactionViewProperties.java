package com.selrelix.didm_auth.push_auth.transaction.views;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrelix.selrelix_sdk.data.local.persistence.api.Persistence;

import java.util.Objects;

/**
 * Model that contains the texts and icons of the push notification transaction. Values that are not
 * set fall back to the persisted value or to a default.
 */
public class PushTransactionViewProperties {

    /**
     * These keys are looked up in persistence whenever the matching field is still null, so
     * renaming one makes previously stored values unreachable.
     */
    private static final String KEY_CONFIRM_TEXT = "confirm_text";
    private static final String KEY_DECLINE_TEXT = "decline_text";
    private static final String KEY_CONFIRM_ICON = "push_notification_confirm_icon";
    private static final String KEY_DECLINE_ICON = "push_notification_decline_icon";
    private static final String KEY_ENABLE_QUICK_ACTIONS = "enable_push_compat_button_action";
    private static final String KEY_ICON_PUSH_NOTIFICATION = "icon_push_notification";
    /**
     * Keys for the deprecated server response texts; each suffix matches the code number used in
     * the field and accessor names.
     */
    private static final String KEY_RESPONSE_96 = "PUSH_TRANSACTION_SERVER_RESPONSE_CODE_96";
    private static final String KEY_RESPONSE_98 = "PUSH_TRANSACTION_SERVER_RESPONSE_CODE_98";
    private static final String KEY_RESPONSE_99 = "PUSH_TRANSACTION_SERVER_RESPONSE_CODE_99";
    private static final String KEY_RESPONSE_1001 = "PUSH_TRANSACTION_SERVER_RESPONSE_CODE_1001";
    private static final String KEY_RESPONSE_1002 = "PUSH_TRANSACTION_SERVER_RESPONSE_CODE_1002";
    private static final String KEY_RESPONSE_1012 = "PUSH_TRANSACTION_SERVER_RESPONSE_CODE_1012";
    private static final String KEY_RESPONSE_1020 = "PUSH_TRANSACTION_SERVER_RESPONSE_CODE_1020";
    private static final String KEY_RESPONSE_1021 = "PUSH_TRANSACTION_SERVER_RESPONSE_CODE_1021";
    private static final String KEY_RESPONSE_1022 = "PUSH_TRANSACTION_SERVER_RESPONSE_CODE_1022";

    /**
     * Fallbacks used only when neither an explicit value nor a persisted value exists.
     */
    private static final String DEFAULT_CONFIRM = "Confirm";
    private static final String DEFAULT_DECLINE = "Decline";
    private static final Boolean DEFAULT_ENABLE_QUICK_ACTIONS = Boolean.TRUE;
    /**
     * Unlike the other response code defaults, code 96 falls back to the bare code number rather
     * than a bracketed placeholder.
     */
    private static final String DEFAULT_RESPONSE_CODE_96 = "96";
    private static final String DEFAULT_RESPONSE_CODE_98 = "<PushTransactionViewProperties.SERVER_RESPONSE_CODE_98>";
    private static final String DEFAULT_RESPONSE_CODE_99 = "<PushTransactionViewProperties.SERVER_RESPONSE_CODE_99>";
    private static final String DEFAULT_RESPONSE_CODE_1001 = "<PushTransactionViewProperties.SERVER_RESPONSE_CODE_1001>";
    private static final String DEFAULT_RESPONSE_CODE_1002 = "<PushTransactionViewProperties.SERVER_RESPONSE_CODE_1002>";
    private static final String DEFAULT_RESPONSE_CODE_1012 = "<PushTransactionViewProperties.SERVER_RESPONSE_CODE_1012>";
    private static final String DEFAULT_RESPONSE_CODE_1020 = "<PushTransactionViewProperties.SERVER_RESPONSE_CODE_1020>";
    private static final String DEFAULT_RESPONSE_CODE_1021 = "<PushTransactionViewProperties.SERVER_RESPONSE_CODE_1021>";
    private static final String DEFAULT_RESPONSE_CODE_1022 = "<PushTransactionViewProperties.SERVER_RESPONSE_CODE_1022>";

    /**
     * Read on every getter call, so a persisted value written after construction is still picked
     * up while the field stays null.
     */
    private final Persistence persistence;

    /**
     * Change the confirm button text for the push notification transaction. If not set, the persisted value or 'Confirm' is used.
     */
    private String confirmText;

    /**
     * Change the decline button text for the push notification transaction. If not set, the persisted value or 'Decline' is used.
     */
    private String declineText;
    /**
     * Change the confirm button icon for the push notification transaction.
     * Default is 0.
     */
    private Integer confirmIconResource;
    /**
     * Change the decline button icon for the push notification transaction.
     * Default is 0.
     */
    private Integer declineIconResource;
    /**
     * Default value is true. This property allows to remove confirm and decline quick actions
     * from push notification.
     */
    private Boolean enableNotificationQuickActions;
    /**
     * Each deprecated response code text follows the same rule: an explicit value wins, then the
     * persisted value, then the placeholder default.
     */
    @Deprecated
    private String serverResponseCode96;
    @Deprecated
    private String serverResponseCode98;
    @Deprecated
    private String serverResponseCode1012;
    @Deprecated
    private String serverResponseCode1002;
    @Deprecated
    private String serverResponseCode1020;
    @Deprecated
    private String serverResponseCode1001;
    @Deprecated
    private String serverResponseCode1021;
    @Deprecated
    private String serverResponseCode1022;
    @Deprecated
    private String serverResponseCode99;
    /**
     * Has no explicit default in the constructor; its getter falls back to the persisted value or
     * 0.
     */
    private Integer notificationIconResource;

    /**
     * Every field is null at this point, so each resolve call simply copies the persisted value or
     * the default into the field. After that the getters return the field and no longer consult
     * persistence unless a setter puts null back.
     */
    public PushTransactionViewProperties(@NonNull final Persistence persistence) {
        this.persistence = persistence;
        this.confirmText = resolveString(this.confirmText, KEY_CONFIRM_TEXT, DEFAULT_CONFIRM);
        this.declineText = resolveString(this.declineText, KEY_DECLINE_TEXT, DEFAULT_DECLINE);
        this.confirmIconResource = resolveInteger(this.confirmIconResource, KEY_CONFIRM_ICON, 0);
        this.declineIconResource = resolveInteger(this.declineIconResource, KEY_DECLINE_ICON, 0);
        this.enableNotificationQuickActions = resolveBoolean(this.enableNotificationQuickActions, KEY_ENABLE_QUICK_ACTIONS, DEFAULT_ENABLE_QUICK_ACTIONS);
        this.serverResponseCode96 = resolveString(this.serverResponseCode96, KEY_RESPONSE_96, DEFAULT_RESPONSE_CODE_96);
        this.serverResponseCode98 = resolveString(this.serverResponseCode98, KEY_RESPONSE_98, DEFAULT_RESPONSE_CODE_98);
        this.serverResponseCode1012 = resolveString(this.serverResponseCode1012, KEY_RESPONSE_1012, DEFAULT_RESPONSE_CODE_1012);
        this.serverResponseCode1002 = resolveString(this.serverResponseCode1002, KEY_RESPONSE_1002, DEFAULT_RESPONSE_CODE_1002);
        this.serverResponseCode1020 = resolveString(this.serverResponseCode1020, KEY_RESPONSE_1020, DEFAULT_RESPONSE_CODE_1020);
        this.serverResponseCode1001 = resolveString(this.serverResponseCode1001, KEY_RESPONSE_1001, DEFAULT_RESPONSE_CODE_1001);
        this.serverResponseCode1021 = resolveString(this.serverResponseCode1021, KEY_RESPONSE_1021, DEFAULT_RESPONSE_CODE_1021);
        this.serverResponseCode1022 = resolveString(this.serverResponseCode1022, KEY_RESPONSE_1022, DEFAULT_RESPONSE_CODE_1022);
        this.serverResponseCode99 = resolveString(this.serverResponseCode99, KEY_RESPONSE_99, DEFAULT_RESPONSE_CODE_99);
    }

    /**
     * The boolean, integer and string resolvers share one rule: a non-null value is returned
     * unchanged, otherwise persistence supplies the stored value for the key or the given default.
     */
    private Boolean resolveBoolean(@Nullable final Boolean value,
                                   @NonNull final String key, final boolean defaultValue) {
        return Objects.isNull(value) ?
                persistence.get(key, defaultValue) : value;
    }

    /**
     * The default 0 means no drawable resource is set.
     */
    private Integer resolveInteger(@Nullable final Integer value,
                                   @NonNull final String key, @DrawableRes final int defaultValue) {
        return Objects.isNull(value) ?
                persistence.get(key, defaultValue) : value;
    }

    private String resolveString(@Nullable final String value, @NonNull final String key,
                                 @NonNull final String defaultValue) {
        return Objects.isNull(value) ?
                persistence.get(key, defaultValue) : value;
    }

    /**
     * Because the constructor already filled confirmText, persistence is consulted here only after
     * setConfirm(null).
     */
    public String getConfirm() {
        return this.resolveString(this.confirmText, KEY_CONFIRM_TEXT, DEFAULT_CONFIRM);
    }

    /**
     * Passing null does not clear the text; the next getConfirm call resolves it again from
     * persistence or 'Confirm'.
     */
    public void setConfirm(final String confirm) {
        this.confirmText = confirm;
    }

    /**
     * Returns 0 when nothing is set or persisted, meaning no icon resource.
     */
    public Integer getConfirmIconResource() {
        return this.resolveInteger(this.confirmIconResource, KEY_CONFIRM_ICON, 0);
    }

    /**
     * Null restores the persisted or default icon on the next read rather than removing the icon.
     */
    public void setConfirmIconResource(@DrawableRes final Integer confirmIconResource) {
        this.confirmIconResource = confirmIconResource;
    }

    public String getDecline() {
        return this.resolveString(this.declineText, KEY_DECLINE_TEXT, DEFAULT_DECLINE);
    }

    /**
     * Null makes getDecline fall back to the persisted text or 'Decline'.
     */
    public void setDecline(final String decline) {
        this.declineText = decline;
    }

    public Integer getDeclineIconResource() {
        return this.resolveInteger(this.declineIconResource, KEY_DECLINE_ICON, 0);
    }

    public void setDeclineIconResource(@DrawableRes final Integer declineIconResource) {
        this.declineIconResource = declineIconResource;
    }

    /**
     * Sets whether confirm and decline quick actions are shown on the push notification.
     * Default value is 'true'.
     *
     * @param enableNotificationQuickActions set if is required show in notification bar confirm,
     *                                       decline action buttons.
     */
    public void setEnableNotificationQuickActions(final Boolean enableNotificationQuickActions) {
        // Null here means the next read returns the persisted flag or true, so quick actions
        // cannot be hidden by passing null.
        this.enableNotificationQuickActions = enableNotificationQuickActions;
    }

    /**
     * @return whether confirm and decline quick actions are shown on the push notification.
     * Default is true.
     */
    public Boolean getEnableNotificationQuickActions() {
        return this.resolveBoolean(this.enableNotificationQuickActions,
                KEY_ENABLE_QUICK_ACTIONS, DEFAULT_ENABLE_QUICK_ACTIONS);
    }

    /**
     * @return the text for server response code 96.
     */
    @Deprecated
    public String getServerResponseCode96() {
        // With no explicit or persisted text this returns "96", the code itself.
        return this.resolveString(this.serverResponseCode96, KEY_RESPONSE_96, DEFAULT_RESPONSE_CODE_96);
    }

    /**
     * Change the text for server response code 96.
     */
    @Deprecated
    public void setServerResponseCode96(final String serverResponseCode96) {
        // Null re-enables the persisted or default lookup for this code.
        this.serverResponseCode96 = serverResponseCode96;
    }

    /**
     * @return the text for server response code 98.
     */
    @Deprecated
    public String getServerResponseCode98() {
        return this.resolveString(this.serverResponseCode98, KEY_RESPONSE_98, DEFAULT_RESPONSE_CODE_98);
    }

    /**
     * Change the text for server response code 98.
     */
    @Deprecated
    public void setServerResponseCode98(final String serverResponseCode98) {
        this.serverResponseCode98 = serverResponseCode98;
    }

    /**
     * @return the text for server response code 99.
     */
    @Deprecated
    public String getServerResponseCode99() {
        return this.resolveString(this.serverResponseCode99, KEY_RESPONSE_99, DEFAULT_RESPONSE_CODE_99);
    }

    /**
     * Change the text for server response code 99.
     */
    @Deprecated
    public void setServerResponseCode99(final String serverResponseCode99) {
        this.serverResponseCode99 = serverResponseCode99;
    }

    /**
     * @return the text for server response code 1001.
     */
    @Deprecated
    public String getServerResponseCode1001() {
        return this.resolveString(this.serverResponseCode1001, KEY_RESPONSE_1001, DEFAULT_RESPONSE_CODE_1001);
    }

    /**
     * Change the text for server response code 1001.
     */
    @Deprecated
    public void setServerResponseCode1001(final String serverResponseCode1001) {
        this.serverResponseCode1001 = serverResponseCode1001;
    }

    /**
     * @return the text for server response code 1002.
     */
    @Deprecated
    public String getServerResponseCode1002() {
        return this.resolveString(this.serverResponseCode1002, KEY_RESPONSE_1002, DEFAULT_RESPONSE_CODE_1002);
    }

    /**
     * Change the text for server response code 1002.
     */
    @Deprecated
    public void setServerResponseCode1002(final String serverResponseCode1002) {
        this.serverResponseCode1002 = serverResponseCode1002;
    }

    /**
     * @return the text for server response code 1012.
     */
    @Deprecated
    public String getServerResponseCode1012() {
        return this.resolveString(this.serverResponseCode1012, KEY_RESPONSE_1012, DEFAULT_RESPONSE_CODE_1012);
    }

    /**
     * Change the text for server response code 1012.
     */
    @Deprecated
    public void setServerResponseCode1012(final String serverResponseCode1012) {
        this.serverResponseCode1012 = serverResponseCode1012;
    }

    /**
     * @return the text for server response code 1020.
     */
    @Deprecated
    public String getServerResponseCode1020() {
        return this.resolveString(this.serverResponseCode1020, KEY_RESPONSE_1020, DEFAULT_RESPONSE_CODE_1020);
    }

    /**
     * Change the text for server response code 1020.
     */
    @Deprecated
    public void setServerResponseCode1020(final String serverResponseCode1020) {
        this.serverResponseCode1020 = serverResponseCode1020;
    }

    /**
     * @return the text for server response code 1021.
     */
    @Deprecated
    public String getServerResponseCode1021() {
        return this.resolveString(this.serverResponseCode1021, KEY_RESPONSE_1021, DEFAULT_RESPONSE_CODE_1021);
    }

    /**
     * Change the text for server response code 1021.
     */
    @Deprecated
    public void setServerResponseCode1021(final String serverResponseCode1021) {
        this.serverResponseCode1021 = serverResponseCode1021;
    }

    /**
     * @return the text for server response code 1022.
     */
    @Deprecated
    public String getServerResponseCode1022() {
        return this.resolveString(this.serverResponseCode1022, KEY_RESPONSE_1022, DEFAULT_RESPONSE_CODE_1022);
    }

    /**
     * Change the text for server response code 1022.
     */
    @Deprecated
    public void setServerResponseCode1022(final String serverResponseCode1022) {
        this.serverResponseCode1022 = serverResponseCode1022;
    }

    /**
     * Unlike the other fields this one is not set in the constructor, so each read consults
     * persistence until a non-null value is set.
     */
    public Integer getNotificationIconResource() {
        return this.resolveInteger(this.notificationIconResource, KEY_ICON_PUSH_NOTIFICATION, 0);
    }

    /**
     * Null resets this to the persisted icon or 0.
     */
    public void setNotificationIconResource(@DrawableRes final Integer notificationIconResource) {
        this.notificationIconResource = notificationIconResource;
    }


}
