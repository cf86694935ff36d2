package com.welrotec.mfs.fenlafen.dcm;

import java.util.List;

/**
 * Provides the generic information about a card.
 */
public interface CardInfo {

    /**
     * @return {@link Integer} corresponding to the card index.
     */
    int getPriority();

    /**
     * @return true if the card has the given payment channel, false otherwise
     */
    boolean hasFeature(PaymentChannel paymentChannel);

    /**
     * @return Array of payment channels
     */
    PaymentChannel[] getFeatures();

    /**
     * @return {@link String} corresponding to the AID of the card.
     */
    String getAid();

    /**
     * @return the card status.
     */
    int getStatus();

    /**
     * @return true if the card is the default one.
     */
    boolean isDefault();

    /**
     * @return {@link String} card label
     */
    String getLabel();

    /**
     * @return {@link String} card type
     */
    String getType();

    /**
     * @return the PAN stored in the Card Info.
     */
    String getPan();

    /**
     * @return true if the card is locked.
     */
    boolean isLocked();

    /**
     * @return {@link String} card name
     */
    String getName();

    /**
     * @return {@link String} card issuer
     */
    String getIssuer();

    List<String> getTags();

    /**
     * @param tag the tag to look up
     * @return the value stored under the tag
     */
    String getValue(String tag);

}
