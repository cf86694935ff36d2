package com.welrotec.mfs.fenlafen.dcm;

/**
 * A card as {@link WalletService#listCards} lists it and {@code updateCards} takes it back; written from
 * those callers, which call no member of it.
 */
public interface ISUserInfoCallback {
}
