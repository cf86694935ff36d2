// Stand-in for the Huawei location kit's report of one API call (the kit is not served), written from its
// caller (location.report.LocationReporter): the fields set, and the call's cost since its call time.
package com.huawei.location.lite.common.report;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReportBuilder {
    private final Map<String, String> fields = new LinkedHashMap<>();
    private long callTime = System.currentTimeMillis();

    public void setApiName(String apiName) {
        fields.put("apiName", apiName);
    }

    public void setTransactionID(String transactionId) {
        fields.put("transactionId", transactionId);
    }

    public void setPackage(String packageName) {
        fields.put("package", packageName);
    }

    public void setCpAppVersion(String version) {
        fields.put("cpAppVersion", version);
    }

    public void setResult(String result) {
        fields.put("result", result);
    }

    public void setErrorCode(String errorCode) {
        fields.put("errorCode", errorCode);
    }

    /** The time since the call time, in milliseconds. */
    public void setCostTime() {
        fields.put("costTime", String.valueOf(System.currentTimeMillis() - callTime));
    }

    /** The next call is timed from now. */
    public void setCallTime() {
        callTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
