// Stand-in for the passport chip reader SDK (not served): the access key (BAC) and what to read.
package com.qualevik.sdk.nfc.reader.passport;

public class PassportParameters {
    private final String documentNumber;
    private final String dateOfBirth;
    private final String dateOfExpiry;
    private boolean photo;
    private boolean pace;
    private boolean rawData;
    private String signatureAlgorithm = "";
    private String digestAlgorithm = "";
    private String challenge = "";

    public PassportParameters(String documentNumber, String dateOfBirth, String dateOfExpiry) {
        this.documentNumber = documentNumber;
        this.dateOfBirth = dateOfBirth;
        this.dateOfExpiry = dateOfExpiry;
    }

    public void enablePhoto(boolean enabled) { photo = enabled; }
    public void enablePACEAuthentication(boolean enabled) { pace = enabled; }
    public void enableRawData(boolean enabled) { rawData = enabled; }
    public void setSignatureAlgorithm(String algorithm) { signatureAlgorithm = algorithm; }
    public void setDigestAlgorithm(String algorithm) { digestAlgorithm = algorithm; }
    public void setChallenge(String value) { challenge = value; }

    public String getDocumentNumber() { return documentNumber; }
    public String getDateOfBirth() { return dateOfBirth; }
    public String getDateOfExpiry() { return dateOfExpiry; }
    public boolean isPhotoEnabled() { return photo; }
    public boolean isPACEEnabled() { return pace; }
    public boolean isRawDataEnabled() { return rawData; }
    public String getChallenge() { return challenge; }

    @Override
    public String toString() {
        return "PassportParameters{photo=" + photo + ", pace=" + pace + ", raw=" + rawData
                + ", digest=" + digestAlgorithm + ", signature=" + signatureAlgorithm + "}";
    }
}
