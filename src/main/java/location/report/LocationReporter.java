/*
 * Collects report fields about one location API call in a ReportBuilder and hands that builder on
 * once the call succeeds or fails. The nested Builder fills in the transaction ID, package, app
 * version and API name. Its build method then wraps that same ReportBuilder instance in a
 * reporter. The reporter sets the result or error code and the cost time, then passes the builder
 * to b_2.h() through l and then m.
 */
package location.report;

import com.huawei.hms.location.api.request.BaseLocationReq;
import com.huawei.location.lite.common.report.ReportBuilder;
import com.huawei.location.lite.common.report.b_2;

public class LocationReporter {

    private ReportBuilder reportBuilder;

    public LocationReporter(ReportBuilder reportBuilder) {
        this.reportBuilder = reportBuilder;
    }

    /**
     * Success processing.
     * Report location data.
     *
     * @param result String
     */
    public void reportSuccess(String result) {
        this.reportBuilder.setResult(result);
        this.reportBuilder.setCostTime();
        b_2.h().l(this.reportBuilder);
        b_2.h().m(this.reportBuilder);
        // Only the success path calls setCallTime, and it does so after the builder has been
        // handed on; reportFailure never calls it.
        this.reportBuilder.setCallTime();
    }

    /**
     * Error handling.
     * Report location data.
     *
     * @param errorCode String
     */
    public void reportFailure(String errorCode) {
        this.reportBuilder.setErrorCode(errorCode);
        this.reportBuilder.setCostTime();
        b_2.h().l(this.reportBuilder);
        b_2.h().m(this.reportBuilder);
    }

    public static class Builder {

        private ReportBuilder reportBuilder;

        public Builder() {
            reportBuilder = new ReportBuilder();
        }

        public Builder setRequest(BaseLocationReq baseLocationReq) {
            // A null request leaves the transaction ID, package and app version unset instead of
            // failing, and the builder is still returned for chaining.
            if (baseLocationReq!=null) {
                this.reportBuilder.setTransactionID(baseLocationReq.getLocTransactionId());
                this.reportBuilder.setPackage(baseLocationReq.getPackageName());
                this.reportBuilder.setCpAppVersion(String.valueOf(com.huawei.location.lite.common.util.a_2.p(baseLocationReq.getPackageName())));
            }

            return this;
        }

        public Builder setApiName(String apiName) {
            this.reportBuilder.setApiName(apiName);
            return this;
        }

        public LocationReporter build() {
            return new LocationReporter(this.reportBuilder);
        }
    }
}
