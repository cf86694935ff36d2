package com.selrelix.didm_auth.face_auth;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;

import java.util.Objects;

import component.AppComponentProvider;

public class TipViewProperties {

    private final PersistenceEncrypted persistence;

    private Boolean enabled;

    private Integer resourceId;

    private Long time;

    public TipViewProperties(Context context) {
        persistence = AppComponentProvider.getComponent(context.getApplicationContext()).persistenceEncrypted();
    }

    /**
     * Persistence is read only when the boxed value is null. The public getters pass the boxed
     * fields, which stay null until set, so persistence is read for fields never set.
     */
    private Boolean getBooleanValue(final Boolean propertyUser, final String persistenceKey,
                                    final Boolean defaultValue) {
        return Objects.isNull(propertyUser) ? persistence.get(persistenceKey, defaultValue.booleanValue()) : propertyUser.booleanValue();
    }

    private Integer getIntegerValue(final Integer propertyUser, final String persistenceKey,
                                    final Integer defaultValue) {
        return Objects.isNull(propertyUser) ? persistence.get(persistenceKey, defaultValue.intValue()) : propertyUser.intValue();
    }

    private Long getLongValue(final Long propertyUser, final String persistenceKey,
                                    final Long defaultValue) {
        return Objects.isNull(propertyUser) ? persistence.get(persistenceKey, defaultValue.longValue()) : propertyUser.longValue();
    }

    public int getResourceId() {
        // A field that was never set falls back to the persisted value.
        final Integer defaultValue = 0;
        // Spelling must match the key FaceAuthenticationAPI writes.
        final String persistenceKey = "TIPS_RESPURCE_ID";

        return getIntegerValue(resourceId, persistenceKey, defaultValue);
    }

    public long getTime() {
        final Long defaultValue = 0L;
        final String persistenceKey = "TIPS_TIME";

        // A field that was never set falls back to the persisted value.
        return getLongValue(time, persistenceKey, defaultValue);
    }

    public boolean isEnabled() {
        // This default of true is used when the field was never set and nothing was persisted.
        final Boolean defaultValue = true;
        final String persistenceKey = "TIPS_ENABLED";

        return getBooleanValue(enabled, persistenceKey, defaultValue);
    }

    public void setIsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setResourceId(int mResourceId) {
        this.resourceId = mResourceId;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
