package com.welrotec.mfs.fenlafen.dcm;

import util.sdk.common.text.Labels;

@SuppressWarnings("all")
public enum CardState {
  ACTIVE(Labels.stateActive),
  SUSPENDED(Labels.stateSuspended),
  RETIRED(Labels.stateRetired),
  UNKNOWN(Labels.stateUnknown);

  private String label;

  CardState(String name) {
    label = name;
  }

  @Override
  public final String toString() {
    return label;
  }

}
