/*
 * Channels a payment can use. Each constant stores a label from AuthMethodLabels, and toString
 * returns that label rather than the enum name.
 */
package com.welrotec.mfs.fenlafen.dcm;

import util.auth.session.AuthMethodLabels;

@SuppressWarnings("all")
public enum PaymentChannel {
  CONTACTLESS(AuthMethodLabels.channelContactless),
  QR(AuthMethodLabels.channelQr),
  DSRP(AuthMethodLabels.channelDsrp);

  private String label;

  PaymentChannel(String name) {
    label = name;
  }

  @Override
  public final String toString() {
    return label;
  }

}
