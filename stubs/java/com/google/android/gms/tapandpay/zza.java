package com.google.android.gms.tapandpay;

import com.google.android.gms.common.Feature;

/**
 * Stand-in for TapAndPay's feature list (the TapAndPay library is not served): the service features
 * a call needs before it is sent.
 */
public final class zza {
    /** Linking tokens. */
    public static final Feature zzb = new Feature("tapandpay_get_linking_token", 1L);
    /** Viewing a token in the wallet. */
    public static final Feature zzj = new Feature("tapandpay_view_token", 1L);
    /** Push-provisioning sessions and server push provisioning. */
    public static final Feature zzm = new Feature("tapandpay_push_provision_session", 1L);
    /** Listing tokens and asking whether a card is tokenized. */
    public static final Feature zzw = new Feature("tapandpay_list_tokens", 1L);

    private zza() {
    }
}
