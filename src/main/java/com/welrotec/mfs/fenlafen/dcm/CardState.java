/*
 * Lifecycle states of a card. Each constant stores a label taken from AuthMethodLabels, and
 * toString returns that label instead of the constant's name.
 */
package com.welrotec.mfs.fenlafen.dcm;

import util.auth.session.AuthMethodLabels;

@SuppressWarnings("all")
public enum CardState {
  ACTIVE(AuthMethodLabels.stateActive),
  SUSPENDED(AuthMethodLabels.stateSuspended),
  RETIRED(AuthMethodLabels.stateRetired),
  UNKNOWN(AuthMethodLabels.stateUnknown);

  /**
   * Assigned once by the constructor from the constant's argument.
   */
  private String label;

  CardState(String name) {
    label = name;
  }

  @Override
  public final String toString() {
    return label;
  }

}
