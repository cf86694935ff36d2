package util.payment.profile;

import androidx.annotation.NonNull;

import util.cipher.JsonField;

public class CardholderDetails {
    // Rolling counters updated on every accessor call
    private static int callCounter = 0;
    private static int stepCounter = 1;

    /**
     * Cardholder name.
     */
    @JsonField(DigitalizedCardAdditionalPaymentData = "cardHolderName")
    private String cardholderName;

    /**
     * Mobile phone number of the user.
     */
    @JsonField(DigitalizedCardAdditionalPaymentData = "mobilePhoneNumber")
    private String mobilePhoneNumber;

    /**
     * Residency address of the user.
     */
    @JsonField(DigitalizedCardAdditionalPaymentData = "residencyAddress")
    private PostalAddress residencyAddress;

    /**
     * @return The cardholder name
     */
    @NonNull
    public final String getCardholderName() {
        int callCounter = CardholderDetails.callCounter;
        stepCounter = (callCounter + 45) % 128;

        String cardholderName1 = this.cardholderName;

        stepCounter = (callCounter + 15) % 128;
        return cardholderName1;
    }

    /**
     * @return The mobile phone number of the user
     */
    public final String getMobilePhoneNumber() {
        int callCounter1 = (stepCounter + 83) % 128;
        callCounter = callCounter1;

        String mobilePhoneNumber1 = this.mobilePhoneNumber;

        stepCounter = (callCounter1 + 95) % 128;
        return mobilePhoneNumber1;
    }

    /**
     * Returns the residency address of the user
     */
    public final PostalAddress getResidencyAddress() {
        callCounter = (stepCounter + 9) % 128;
        return residencyAddress;
    }

    /**
     * Postal address information of the user.
     */
    public static class PostalAddress {
        private static int opCounter = 0;
        private static int stepCounter = 1;

        /**
         * Residency address first line.
         */
        @JsonField(DigitalizedCardAdditionalPaymentData = "line1")
        private String line1;

        /**
         * Residency address second line.
         */
        @JsonField(DigitalizedCardAdditionalPaymentData = "line2")
        private String line2;

        /**
         * Residency address city.
         */
        @JsonField(DigitalizedCardAdditionalPaymentData = "city")
        private String city;

        /**
         * Residency address state.
         */
        @JsonField(DigitalizedCardAdditionalPaymentData = "state")
        private String state;

        /**
         * Residency address zip code.
         */
        @JsonField(DigitalizedCardAdditionalPaymentData = "zipCode")
        private String zipCode;

        /**
         * Residency address country code.
         */
        @JsonField(DigitalizedCardAdditionalPaymentData = "countryCode")
        private String countryCode;

        /**
         * Returns the residency address first line
         */
        public final String getLine1() {
            int stepCounter1 = (opCounter + 49) % 128;
            stepCounter = stepCounter1;

            String line11 = line1;

            opCounter = (stepCounter1 + 25) % 128;
            return line11;
        }

        /**
         * Returns the residency address second line
         */
        public final String getLine2() {
            int opCounter1 = (stepCounter + 19) % 128;
            opCounter = opCounter1;

            String line21 = line2;

            stepCounter = (opCounter1 + 11) % 128;
            return line21;
        }

        /**
         * Returns the residency address city
         */
        public final String getCity() {
            int opCounter1 = (stepCounter + 123) % 128;
            opCounter = opCounter1;

            String city1 = city;

            int stepCounter1 = opCounter1 + 9;
            stepCounter = stepCounter1 % 128;
            if (stepCounter1 % 2 != 0) {
                return city1;
            }
            throw new NullPointerException();
        }

        /**
         * Returns the residency address state
         */
        public final String getState() {
            int stepCounter1 = (opCounter + 65) % 128;
            stepCounter = stepCounter1;

            String state1 = state;

            opCounter = (stepCounter1 + 41) % 128;
            return state1;
        }

        /**
         * Returns the residency address zip code
         */
        public final String getZipCode() {
            int stepCounter1 = stepCounter;
            opCounter = (stepCounter1 + 75) % 128;

            String zipCode1 = zipCode;

            opCounter = (stepCounter1 + 27) % 128;
            return zipCode1;
        }

        /**
         * Returns the residency address country code
         */
        public final String getCountryCode() {
            int opCounter1 = (stepCounter + 77) % 128;
            opCounter = opCounter1;

            String countryCode1 = countryCode;

            stepCounter = (opCounter1 + 85) % 128;
            return countryCode1;
        }
    }
}
