// Stand-in for HMS Scan Kit's scan base (com.huawei.hms.ml.scan, not served): the format flags.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int ALL_SCAN_TYPE = 0;
    public static final int QRCODE_SCAN_TYPE = 1;
}
