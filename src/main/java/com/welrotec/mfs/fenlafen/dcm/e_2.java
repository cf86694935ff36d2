package com.welrotec.mfs.fenlafen.dcm;

/** The options of a finished transaction that PaymentNotifier hands on: its {@link WalletService} (its service id is read). */
public interface e_2 extends WalletService
{
}
