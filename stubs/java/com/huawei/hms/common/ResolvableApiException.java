// Stand-in for HMS's resolvable API failure (com.huawei.hms.common, not served).
package com.huawei.hms.common;

public class ResolvableApiException extends Exception {
    public ResolvableApiException(String message) {
        super(message);
    }
}
