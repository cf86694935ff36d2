package util.enrollment.data.validation;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentMode;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.ProvisioningConfig;

/**
 * Checks the parts of an enrollment request as its builder takes them: the mode and the label are
 * required, a value or a config that is given must be there.
 */
public final class EnrollmentRequestValidator {

    public static final EnrollmentRequestValidator INSTANCE = new EnrollmentRequestValidator();

    private EnrollmentRequestValidator() {
    }

    public void validateModeAndLabel(EnrollmentMode mode, String label) {
        if (mode == null || label == null || label.isEmpty()) {
            throw new IllegalArgumentException("mode and label are required");
        }
    }

    public void validateValue(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("value is empty");
        }
    }

    public void validateConfig(ProvisioningConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("config is null");
        }
    }
}
