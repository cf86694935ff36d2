// Stand-in for the Huawei location kit's report sender (the kit and its analytics service are not served),
// written from its caller (location.report.LocationReporter): it sends nothing; each report is kept (l) and
// logged (m).
package com.huawei.location.lite.common.report;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private final List<String> reports = new CopyOnWriteArrayList<>();

    private b_2() {
    }

    public static b_2 h() {
        return INSTANCE;
    }

    public void l(ReportBuilder report) {
        reports.add(report.toString());
    }

    public void m(ReportBuilder report) {
        Log.i("LocationReport", report.toString());
    }
}
