package com.welrotec.mfs.fenlafen.dcm;

/** The card of a finished transaction that PaymentNotifier hands on (no member called yet). */
public interface l_2
{
}
