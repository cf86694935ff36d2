package com.welrotec.mfs.fenlafen.dcm;

import util.sdk.common.text.Labels;

@SuppressWarnings("all")
public enum PaymentChannel {
  CONTACTLESS(Labels.channelContactless),
  QR(Labels.channelQr),
  DSRP(Labels.channelDsrp);

  private String label;

  PaymentChannel(String name) {
    label = name;
  }

  @Override
  public final String toString() {
    return label;
  }

}
