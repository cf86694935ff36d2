/*
 * A read-only transaction record: the card id and name, the amount as a double, the currency, a
 * description, the merchant id and name, a timestamp and a transaction id. getLocation returns a
 * ResponseStatus and getDeviceInfo returns a TransactionType.
 */
package com.welrotec.mfs.fenlafen.mobilegateway;

import com.welrotec.mfs.fenlafen.mobilegateway.utils.ResponseStatus;
import com.welrotec.mfs.fenlafen.mobilegateway.utils.TransactionType;

public interface TransactionInfo2 {

   public String getCardId();

   public String getCardName();

   public double getAmount();

   public String getCurrency();

   public String getDescription();

   public String getMerchantId();

   public String getMerchantName();

   public ResponseStatus getLocation();

   public TransactionType getDeviceInfo();

   public String getTimestamp();

   public String getTransactionId();

}
