/*
 * Builds an Account from a device-registration response plus the registration date, method and
 * activation URL given through the chained setters. build() copies the organization name and those
 * setter values, then scans the service definition's authentication factors and additional
 * definitions and turns on account flags for entries whose status is exactly "ACTIVE". setResponse
 * must be called before build(), because build() reads the response's service definition directly.
 */
package app.registration2;

import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.registration.payload.response.AdditionalDefinition;
import com.selrelix.didm_auth.common.registration.payload.response.RegisterDeviceResponse;

import java.util.List;

public class AccountBuilder {
    private RegisterDeviceResponse response;
    private long registrationDate;
    private int registrationMethod;
    private String activationUrl;

    /**
     * Maps factor id 1 to push, 2 to QR and 3 to OTP authentication, and ignores other ids. Flags
     * are only ever set to true, so an inactive factor leaves the Account's default value
     * untouched. The status comparison is case-sensitive, and because equals is called on the
     * status, a null status throws.
     */
    private void applyAuthenticationFactors(RegisterDeviceResponse response, Account account) {
        List<AdditionalDefinition> factors = response.getServiceDefinition().getAuthenticationFactors();
        for (AdditionalDefinition factor : factors) {
            switch (factor.getId()) {
                case 1:
                    if (factor.getStatus().equals("ACTIVE")) {
                        account.setActivePushAuth(true);
                    }
                    break;
                case 2:
                    if (factor.getStatus().equals("ACTIVE")) {
                        account.setActiveQRAuth(true);
                    }
                    break;
                case 3:
                    if (factor.getStatus().equals("ACTIVE")) {
                        account.setActiveOTPAuth(true);
                    }
            }
        }
    }

    /**
     * Only the first active definition with id 4 matters: it enables push alerts and the break
     * ends the scan. The id is tested first, so the status of a non-matching entry is never read.
     */
    private void applyAdditionalDefinitions(RegisterDeviceResponse response, Account account) {
        List<AdditionalDefinition> definitions = response.getServiceDefinition().getAdditionalDefinitions();
        for (AdditionalDefinition definition : definitions) {
            if((definition.getId() == 4) && definition.getStatus().equals("ACTIVE")) {
                account.setActivePushAlert(true);
                break;
            }
        }
    }

    public Account build() {
        Account account = new Account();
        account.setOrganizationName(response.getServiceDefinition().getOrganizationName());
        account.setRegistrationDate(registrationDate);
        account.setRegistrationMethod(registrationMethod);
        account.setActivationUrl(activationUrl);

        // Both helpers only set flags to true on a fresh Account, so swapping their order would
        // not change the result.
        applyAuthenticationFactors(response, account);
        applyAdditionalDefinitions(response, account);

        return account;
    }

    public AccountBuilder setRegistrationMethod(int registrationMethod) {
        this.registrationMethod = registrationMethod;
        return this;
    }

    public AccountBuilder setRegistrationDate(long registrationDate) {
        this.registrationDate = registrationDate;
        return this;
    }

    public AccountBuilder setResponse(RegisterDeviceResponse response) {
        this.response = response;
        return this;
    }

    public AccountBuilder setActivationUrl(String activationUrl) {
        this.activationUrl = activationUrl;
        return this;
    }
}
