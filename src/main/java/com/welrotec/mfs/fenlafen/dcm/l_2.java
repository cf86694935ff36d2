package com.welrotec.mfs.fenlafen.dcm;

/** The card of a finished transaction that PaymentNotifier hands on: a {@link Card} (its slot and default flag are read). */
public interface l_2 extends Card
{
}
