// Stand-in for the Huawei location kit's base request (the kit is not served), written from its caller
// (location.report.LocationReporter): the transaction id and package of a location API call.
package com.huawei.hms.location.api.request;

public class BaseLocationReq {
    private final String locTransactionId;
    private final String packageName;

    public BaseLocationReq(String locTransactionId, String packageName) {
        this.locTransactionId = locTransactionId;
        this.packageName = packageName;
    }

    public String getLocTransactionId() {
        return locTransactionId;
    }

    public String getPackageName() {
        return packageName;
    }
}
