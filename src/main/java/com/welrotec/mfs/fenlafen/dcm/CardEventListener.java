package com.welrotec.mfs.fenlafen.dcm;

import events.CardEvent;

/**
 * Listener for wallet card state events.
 */
public abstract class CardEventListener {

    /**
     * Notification of a card having been added.
     *
     * @param user the card event
     */
    public abstract void onCardAdded(CardEvent user);

    /**
     * Notification of a card having been removed.
     *
     * @param user the card event
     */
    public abstract void onCardRemoved(CardEvent user);


    /**
     * @return the PIN callback used for the card session.
     */
    public abstract PinCallback getCardSession();

}
