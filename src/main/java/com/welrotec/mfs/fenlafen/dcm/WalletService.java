package com.welrotec.mfs.fenlafen.dcm;

import com.welrotec.mfs.fenlafen.exception.ProcessingException;

import java.util.List;

import async.AsyncOperation;
import async.ResultCallback;

/**
 * The {@link WalletService} provides the APIs to manage a user's cards.
 */
public interface WalletService {

    /**
     * @return {@link String} containing the {@link WalletService} identifier
     */
    String getServiceId();

    /**
     * @param cardNetwork the payment channel
     * @param result callback receiving the result
     * @return the started operation
     */
    AsyncOperation<ByteArrayStore> handleIssuerRequest(PaymentChannel cardNetwork, ResultCallback<ByteArrayStore> result);

    /**
     * @param cardNetwork the payment channel
     * @param result callback receiving the result
     * @return the started operation
     */
    AsyncOperation<Boolean> requestIssuerAction(PaymentChannel cardNetwork, ResultCallback<Boolean> result);

    /**
     * @param cardNetwork the payment channel
     * @param result callback receiving the result
     * @return the started operation
     */
    AsyncOperation<Void> uploadAttributes(PaymentChannel cardNetwork, ResultCallback<Void> result);

    /**
     * @param cardNetwork the payment channel
     * @param result callback receiving the result
     * @param key key of the data
     * @param data the data
     * @return the started operation
     */
    AsyncOperation<Void> uploadResult(PaymentChannel cardNetwork,  ResultCallback<Void> result, String key,byte []data);


    /**
     * @param sdkResult callback receiving the result
     * @return the started operation
     */
    AsyncOperation<CardInfo> fetchCardList(ResultCallback<CardInfo> sdkResult);

    /**
     * @param cardAid the payment channel
     * @param result callback receiving the result
     * @return the started operation
     */
    AsyncOperation<Void> deleteCard(PaymentChannel cardAid, ResultCallback<Void> result);

    /**
     * @return {@link List} of the cards.
     * @throws ProcessingException when the cards cannot be accessed.
     */
    List<ISUserInfoCallback> listCards() throws ProcessingException;

    /**
     * @param initCards the cards
     * @throws ProcessingException when the cards cannot be updated.
     */
    void updateCards(List<ISUserInfoCallback> initCards) throws ProcessingException;

    /**
     * @param result callback receiving the result
     * @return the started operation
     */
    AsyncOperation<Card> fetchConfig(ResultCallback<Card> result);

    boolean isReady();

}
