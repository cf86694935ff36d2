package com.selrelix.didm_auth.common.account.entities;

import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.didm_auth.common.registration.payload.response.ServiceDefinition;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Persisted wrapper that ties an account to its service definition, its URL and the RSA keys used
 * for it; account, definition and URL are fixed at construction.
 */
public class AccountContainer {


    @SerializedName("account")
    @Expose
    private final Account account;

    /**
     * Prefix for a preference key; the full key is formed by appending an account-specific suffix.
     */
    public static final String PREF_PENDING_TO_UPDATE = "Account-PendingToUpdate-";

    @SerializedName("serviceDefinition")
    @Expose
    private final ServiceDefinition serviceDefinition;

    @SerializedName("accountUrl")
    @Expose
    private final String accountUrl;
    /**
     * Public RSA key of the server.
     */

    @SerializedName("publicServerKey")
    @Expose
    private RSAKeyPair publicServerKey;
    /**
     * RSA key pair of the SDK.
     */

    @SerializedName("sdkPairKey")
    @Expose
    private RSAKeyPair sdkPairKey;
    /**
     * Public 2048-bit RSA key of the server.
     */

    @SerializedName("publicServerKey2048")
    @Expose
    private RSAKeyPair publicServerKey2048;
    /**
     * 2048-bit RSA key pair of the SDK.
     */

    @SerializedName("sdkPairKey2048")
    @Expose
    private RSAKeyPair sdkPairKey2048;

    /**
     * Indicates if the account is pending to be updated.
     */
    @SerializedName("pendingToUpdate")
    @Expose
    private boolean pendingToUpdate = false;

    /**
     * Set while the account still has to move from the older keys to the 2048-bit pair; the 2048
     * fields stay null until their setters are called.
     */
    @SerializedName("pendingToMigrateRSAKey")
    @Expose
    private boolean pendingToMigrateRSAKey = false;
    /**
     * Indicates if the online account services are disabled.
     */

    @SerializedName("onlineAccountServicesDisable")
    @Expose
    private boolean onlineAccountServicesDisable = false;
    /**
     * Date of the migration to the 2048-bit RSA keys.
     */
    @SerializedName("migrationDateRSA2048")
    @Expose
    private long migrationDateRSA2048 = 0L;

    /**
     * Construct an AccountContainer object.
     *
     * @param account
     * @param publicServerKey
     * @param sdkPairKey
     * @param serviceDefinition
     * @param accountURL        - The account URL.
     */
    public AccountContainer(Account account, RSAKeyPair publicServerKey, RSAKeyPair sdkPairKey, ServiceDefinition serviceDefinition, String accountURL) {
        // Only the original key pair is set here; the 2048-bit keys must be supplied later through
        // their setters.
        this.publicServerKey = publicServerKey;
        this.sdkPairKey = sdkPairKey;
        this.serviceDefinition = serviceDefinition;
        this.accountUrl = accountURL;
        this.account = account;
    }

    /**
     * Construct an AccountContainer object.
     *
     * @param account
     * @param serviceDefinition
     * @param accountURL        - The account URL.
     */
    public AccountContainer(Account account, ServiceDefinition serviceDefinition, String accountURL) {
        // Leaves every RSA key null, so callers must not assume a key exists for containers built
        // this way.
        this.serviceDefinition = serviceDefinition;
        this.accountUrl = accountURL;
        this.account = account;

    }


    public Account getAccount() {
        return account;
    }

    /**
     * Get the account URL.
     *
     * @return - The account URL.
     */
    public String getAccountURL() {
        return accountUrl;
    }

    public long getMigrationDateRSA2048() {
        return migrationDateRSA2048;
    }

    public RSAKeyPair getPublicServerKey() {
        return publicServerKey;
    }

    public RSAKeyPair getPublicServerKey2048() {
        return publicServerKey2048;
    }

    public RSAKeyPair getSdkPairKey() {
        return sdkPairKey;
    }

    public RSAKeyPair getSdkPairKey2048() {
        return sdkPairKey2048;
    }

    public ServiceDefinition getServiceDefinition() {
        return serviceDefinition;
    }

    public boolean isOnlineAccountServicesDisable() {
        return onlineAccountServicesDisable;
    }

    public boolean isPendingToMigrateRSAKey() {
        return pendingToMigrateRSAKey;
    }

    public boolean isPendingToUpdate() {
        return pendingToUpdate;
    }

    public void setMigrationDateRSA2048(long migrationDateRSA2048) {
        this.migrationDateRSA2048 = migrationDateRSA2048;
    }

    public void setOnlineAccountServicesDisable(boolean onlineAccountServicesDisable) {
        this.onlineAccountServicesDisable = onlineAccountServicesDisable;
    }

    public void setPendingToMigrateRSAKey(boolean pendingToMigrateRSAKey) {
        this.pendingToMigrateRSAKey = pendingToMigrateRSAKey;
    }

    public void setPendingToUpdate(boolean pendingToUpdate) {
        this.pendingToUpdate = pendingToUpdate;
    }

    public void setPublicServerKey2048(RSAKeyPair publicServerKey2048) {
        this.publicServerKey2048 = publicServerKey2048;
    }

    public void setSdkPairKey2048(RSAKeyPair sdkPairKey2048) {
        this.sdkPairKey2048 = sdkPairKey2048;
    }


}
