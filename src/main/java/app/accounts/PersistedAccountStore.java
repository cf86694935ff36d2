/*
 * Implements AccountContainerStore over encrypted persistence, storing each account's container as
 * JSON under the account's label. Every getter re-reads and deserializes the container; every
 * setter loads it, changes one field and writes the whole container back. OTP settings live in the
 * container's service definition as authentication factors, found by factor type through the
 * AuthFactorAccess helpers and converted to and from the OTP model classes. Some getters return
 * null or "" when no container exists, but the setters and several getters dereference the
 * container directly, so they require hasAccountContainer to be true.
 */
package app.accounts;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.account.entities.AccountContainer;
import com.selrelix.didm_auth.common.registration.payload.response.AdditionalDefinition;
import com.selrelix.didm_auth.common.registration.payload.response.Definition;
import com.selrelix.didm_auth.common.registration.payload.response.SeedHashModel;
import com.selrelix.didm_auth.common.registration.payload.response.TimeStep;

import otp.OtpChallengeParams;
import auth.AuthFactorType;
import account.AccountIdentifierUtil;
import app.otp.model.ChallengeOtpConfig;
import app.otp.model.SeedHashParams;

public class PersistedAccountStore extends AuthFactorAccess
        implements AccountContainerStore {

    private final PersistenceEncrypted persistence;

    public PersistedAccountStore(final PersistenceEncrypted persistence) {
        this.persistence = persistence;
    }

    /**
     * Null when no container is stored.
     */
    @Override
    public RSAKeyPair getPublicServerKey2048(final Account account) {
        final AccountContainer container = getAccountContainer(account);

        if (container != null) {
            return container.getPublicServerKey2048();
        }

        return null;
    }

    /**
     * Also returns null when loading throws; the exception is logged as a warning and not
     * propagated.
     */
    @Override
    public RSAKeyPair getSdkPairKey2048(final Account account) {
        try {
            final AccountContainer container = getAccountContainer(account);

            if (container != null) {
                return container.getSdkPairKey2048();
            }
        }
        catch (final Exception error) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "getSDKRSAKeyPair2048", error.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }

        return null;
    }

    /**
     * Not part of the interface, and it throws if no container is stored. setMigrationDateRSA2048
     * treats a result of zero as "not set yet".
     */
    public long getMigrationDateRSA2048(final Account account) {
        return getAccountContainer(account).getMigrationDateRSA2048();
    }

    /**
     * The key is the account's formatted label, the same key saveAccountContainer writes, so a
     * container saved there is read back here.
     */
    @Override
    public AccountContainer getAccountContainer(final Account account) {
        final String containerJSON = this.persistence.get(AccountIdentifierUtil.formatAccountLabel(account), null);
        return GsonUtil.fromJson(containerJSON, AccountContainer.class);
    }

    /**
     * Copies six fields of the MOBILE_TOKEN factor's seed hash, in constructor order, into a new
     * SeedHashParams.
     */
    @Override
    public SeedHashParams getSeedHashParams(final Account account) {
        final AdditionalDefinition additionalDefinition = findAuthFactor(getAccountContainer(account), AuthFactorType.MOBILE_TOKEN);

        final SeedHashModel seedHash = additionalDefinition.getDefinition().getSeedHash();

        return new SeedHashParams(
                seedHash.getAuthenticationType(),
                seedHash.getTimeStepSize(),
                seedHash.getSize(),
                seedHash.getSerial(),
                seedHash.getSeed(),
                seedHash.getClientName()
        );
    }

    /**
     * Uses the same lookup for the MOBILE_CHALLENGE_TOKEN factor and converts the definition
     * through toOtpParams.
     */
    @Override
    public OtpChallengeParams getChallengeOtpParams(final Account account) {
        final AdditionalDefinition additionalDefinition = findAuthFactor(getAccountContainer(account),
                AuthFactorType.MOBILE_CHALLENGE_TOKEN
        );

        return toOtpParams(additionalDefinition.getDefinition());
    }

    /**
     * Replaces the challenge factor's definition with one built from the config. A non-numeric
     * length or time-step value throws in toDefinition before anything is saved. If the container
     * has no such factor, the container is saved unchanged.
     */
    @Override
    public void setChallengeOtpConfig(final ChallengeOtpConfig otpConfig, final Account account) {
        final AccountContainer container = getAccountContainer(account);
        updateAuthFactor(container, AuthFactorType.MOBILE_CHALLENGE_TOKEN, toDefinition(otpConfig));
        saveAccountContainer(container);
    }

    @Override
    public boolean hasAccountContainer(final Account account) {
        return getAccountContainer(account) != null;
    }

    /**
     * The storage key comes from the container's own account rather than from an argument, so that
     * account must be set.
     */
    @Override
    public void saveAccountContainer(final AccountContainer container) {
        this.persistence.putObject(AccountIdentifierUtil.formatAccountLabel(container.getAccount()), container);
    }

    @Override
    public void setSdkPairKey2048(final RSAKeyPair keyPair, final Account account) {
        final AccountContainer accountContainer = getAccountContainer(account);
        accountContainer.setSdkPairKey2048(keyPair);
        saveAccountContainer(accountContainer);
    }

    /**
     * Same shape as getSdkPairKey2048, but reads the other SDK key pair.
     */
    @Override
    public RSAKeyPair getSdkPairKey(final Account account) {
        try {
            final AccountContainer container = getAccountContainer(account);

            if (container != null) {
                return container.getSdkPairKey();
            }
        }
        catch (final Exception error) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "getSDKRSAKeyPair", error.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }

        return null;
    }

    /**
     * The definition object is edited in place, then passed back to updateAuthFactor, which sets
     * it on the matching entry, and only then is the container saved.
     */
    @Override
    public void setTokenTimeStepSize(final int size, final Account account) {
        final AccountContainer container = getAccountContainer(account);
        final AdditionalDefinition additionalDefinition = findAuthFactor(container, AuthFactorType.MOBILE_TOKEN);
        final Definition definition = additionalDefinition.getDefinition();
        definition.getSeedHash().setTimeStepSize(size);
        updateAuthFactor(container, AuthFactorType.MOBILE_TOKEN, definition);
        saveAccountContainer(container);
    }

    @Override
    public void setOnlineAccountServicesDisable(final boolean disableOnlineAccountServices, final Account account) {
        final AccountContainer container = getAccountContainer(account);
        container.setOnlineAccountServicesDisable(disableOnlineAccountServices);
        saveAccountContainer(container);
    }

    // Only the first migration date is kept.
    @Override
    public void setMigrationDateRSA2048(final long migrationDateRSA2048, final Account account) {
        // Zero counts as unset. For example, with 0 stored, a call with 5000 stores 5000; a later
        // call with 6000 finds 5000 and leaves it. The container is read twice: once here and
        // again for the write.
        final long currentMigrationDateRSA2048 = getMigrationDateRSA2048(account);
        
        if (currentMigrationDateRSA2048 == 0) {
            final AccountContainer container = getAccountContainer(account);
            container.setMigrationDateRSA2048(migrationDateRSA2048);
            saveAccountContainer(container);
        }
    }

    @Override
    public void setPendingToMigrateRSAKey(final boolean isPending, final Account account) {
        final AccountContainer container = getAccountContainer(account);
        container.setPendingToMigrateRSAKey(isPending);
        saveAccountContainer(container);
    }

    /**
     * Returns an empty string, not null, when no container exists.
     */
    @Override
    public String getAccountURL(final Account account) {
        final AccountContainer container = getAccountContainer(account);

        if (container != null) {
            return container.getAccountURL();
        }

        return "";
    }

    @Override
    public void setPublicServerKey2048(final RSAKeyPair keyPair, final Account account) {
        final AccountContainer container = getAccountContainer(account);
        container.setPublicServerKey2048(keyPair);
        saveAccountContainer(container);
    }

    /**
     * Dereferences the loaded container, so a stored container is required.
     */
    @Override
    public boolean isOnlineAccountServicesDisable2(final Account account) {
        return getAccountContainer(account).isOnlineAccountServicesDisable();
    }

    /**
     * Both config values arrive as strings and are parsed as decimal ints. For example, time-step
     * value "30" and length "6" give TimeStep(30, type) and Definition(timeStep, 6).
     */
    private Definition toDefinition(final ChallengeOtpConfig otpConfig) {
        final TimeStep timeStep = new TimeStep(
                Integer.parseInt(otpConfig.getTimeStepValue()),
                otpConfig.getTimeStepType()
        );

        return new Definition(timeStep, Integer.parseInt(otpConfig.getOtpLength()));
    }

    /**
     * Reverses toDefinition by turning the ints back into strings, so "30" and "6" round-trip, but
     * "030" comes back as "30".
     */
    private OtpChallengeParams toOtpParams(final Definition definition) {
        return new OtpChallengeParams(
                String.valueOf(definition.getOtpLength()),
                definition.getTimeStep().getType(),
                String.valueOf(definition.getTimeStep().getValue())
        );
    }
}
