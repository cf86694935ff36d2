/*
 * Helpers that find or replace one authentication-factor entry in an account container's service
 * definition. Both scan the factor list in order, compare the factor type's code with each entry's
 * id, and act only on the first match.
 */
package app.accounts;

import com.selrelix.didm_auth.common.account.entities.AccountContainer;
import com.selrelix.didm_auth.common.registration.payload.response.AdditionalDefinition;
import com.selrelix.didm_auth.common.registration.payload.response.Definition;

import auth.AuthFactorType;

abstract class AuthFactorAccess {

    protected AdditionalDefinition findAuthFactor(AccountContainer container, AuthFactorType factorType) {
        for (AdditionalDefinition iContainerAdditionalDefinition : container.getServiceDefinition().getAuthenticationFactors()) {
            if (factorType.getCode() == iContainerAdditionalDefinition.getId()) {
                return iContainerAdditionalDefinition;
            }
        }
        // Returns the shared EMPTY sentinel rather than null when nothing matches, so callers can
        // chain getDefinition; a null container throws before the loop starts.
        return AdditionalDefinition.EMPTY;
    }

    /**
     * Changes the matching entry in place and stores nothing; callers must save the container
     * afterwards. If no entry matches, nothing changes and no error is raised.
     */
    protected void updateAuthFactor(AccountContainer container, AuthFactorType factorType, Definition definition) {
        for (AdditionalDefinition iContainerAdditionalDefinition : container.getServiceDefinition().getAuthenticationFactors()) {
            if (factorType.getCode() == iContainerAdditionalDefinition.getId()) {
                iContainerAdditionalDefinition.setDefinition(definition);
                break;
            }
        }
    }
}
