package com.welrotec.mfs.fenlafen.dcm;

/** The options of a finished transaction that PaymentNotifier hands on (no member called yet). */
public interface e_2
{
}
