/*
 * Plain holder for a fingerprint and an externalIdentifier string. It carries no Gson annotations,
 * so under Gson's default naming the field names themselves become the JSON keys.
 */
package com.selrelix.didm_auth.firebase_service.payload;

public class TransactionConfigRequest {

    private String fingerprint;

    private String externalIdentifier;

    public String getExternalIdentifier() {
        return externalIdentifier;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setExternalIdentifier(String externalIdentifier) {
        this.externalIdentifier = externalIdentifier;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }
}
