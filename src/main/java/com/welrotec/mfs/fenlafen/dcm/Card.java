/*
 * Read-only view of a card, exposing its number, slot, state and whether it is the default.
 */
package com.welrotec.mfs.fenlafen.dcm;

@SuppressWarnings("all")
public interface Card {

  public String getNumber();

  public int getSlot();

  public CardState getState();

  public boolean isDefault();
}
