/*
 * Holds three JSON-bound strings and reports them as valid unless all three are blank. Each
 * counter assignment in this class adds an odd number to the other counter, so flowCheck stays odd
 * and flowState stays even. As a result the NullPointerException branches in isValid are not
 * taken.
 */
package util.rpc;

import util.sdk.json.JsonField;
import util.support.Preconditions;
import util.auth2.Validatable;

public class EnrollmentConfig implements Validatable {
    // Control-flow counters; an unexpected parity ends in a NullPointerException.
    private static int flowState;
    private static int flowCheck = 1;
    @JsonField(name = "enrollmentToken")
    private String enrollmentToken;
    @JsonField(name = "msUrl")
    private String msUrl;
    @JsonField(name = "tenantId")
    private String tenantId;

    /**
     * Returns true once any one field is non-blank, and only all three blank reaches the false
     * branch. Tracing the start state, flowCheck 1 gives start 92, which is even, so the blank
     * checks run and last comes out odd.
     */
    @Override
    public final boolean isValid() {
        int start = flowCheck + 91;
        flowState = start % 128;
        if (start % 2 != 0) {
            Preconditions.isBlank(this.enrollmentToken);
            throw null;
        }
        if (Preconditions.isBlank(this.enrollmentToken)) {
            flowState = (flowCheck + 59) % 128;
            if (Preconditions.isBlank(this.tenantId)) {
                flowCheck = (flowState + 99) % 128;
                if (Preconditions.isBlank(this.msUrl)) {
                    int last = flowState + 37;
                    flowCheck = last % 128;
                    if (last % 2 != 0) {
                        return false;
                    }
                    throw null;
                }
            }
        }
        flowState = (flowCheck + 109) % 128;
        return true;
    }

    /**
     * Leaves flowCheck at flowState + 45 mod 128, which keeps it odd for the parity checks in
     * isValid.
     */
    public final String getMsUrl() {
        int state = flowState;
        flowCheck = (state + 69) % 128;
        flowCheck = (state + 45) % 128;
        return this.msUrl;
    }

    public final String getTenantId() {
        int state = flowState;
        flowCheck = (state + 79) % 128;
        flowCheck = (state + 5) % 128;
        return this.tenantId;
    }

    public final String getEnrollmentToken() {
        int state = flowState;
        flowCheck = (state + 95) % 128;
        flowCheck = (state + 19) % 128;
        return this.enrollmentToken;
    }
}
