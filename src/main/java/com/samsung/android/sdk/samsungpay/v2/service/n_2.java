/*
 * Keeps a copy of a Bundle keyed by RequestType names and offers typed reads of it. A key can be
 * read as a string, as a date parsed with the pattern yyyy/dd/MM, or as an Address built through
 * Address.a_2 from a nested Bundle. The constructor records one RequestType per key, and b returns
 * them in the copy's key-set order.
 */
package com.samsung.android.sdk.samsungpay.v2.service;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class n_2 {
    private static final String c = "UserInfoCollection";
    private static final SimpleDateFormat d = new SimpleDateFormat("yyyy/dd/MM");
    private Bundle a;
    private RequestType[] b;

    public n_2(Bundle bundle) {
        // Later changes to the caller's Bundle do not change the set of keys held here.
        this.a = (Bundle) bundle.clone();
        this.b = new RequestType[this.a.keySet().size()];
        int i = 0;
        for (String str : this.a.keySet()) {
            this.b[i] = RequestType.valueOf(str);
            i++;
        }
    }

    @Nullable
    public String d(RequestType requestType) {
        return this.a.getString(requestType.toString());
    }

    @Nullable
    public Date c(RequestType requestType) {
        try {
            return d.parse(this.a.getString(requestType.toString()));
        } catch (Exception e) {
            // Any failure, including a missing key (parse then gets null), yields null instead of
            // an exception.
            return null;
        }
    }

    @Nullable
    public Address a(RequestType requestType) {
        try {
            return new Address.a_2(this.a.getBundle(requestType.toString())).a();
        } catch (Exception e) {
            return null;
        }
    }

    public final RequestType[] b() {
        return this.b;
    }
}
