/*
 * Builds liveness-check configuration from persisted settings and a transaction, with one builder
 * for authentication and one for registration; isEmpty tells callers whether the creator is
 * usable.
 */
package com.selrelix.didm_auth.face_auth.model;

import com.selrelix.selrelix_sdk.data.local.persistence.api.Persistence;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_selfid_sdk.liveness.model.LivenessConfigProperties;

public interface ConfigFaceAuthCreator {

    /**
     * ConfigFaceAuthCreatorV7 returns null here when no gesture configuration is stored.
     */
    LivenessConfigProperties createAuthenticationConfigFaceAuth(Persistence persistence, TransactionInfo transaction);

    LivenessConfigProperties createRegistrationConfigFaceAuth(Persistence persistence, TransactionInfo transaction);

    boolean isEmpty();


}
