/*
 * Three severity levels, each storing a label from AuthMethodLabels that toString returns in place
 * of the constant name; valueOf still expects the constant name.
 */
package sdk.error;

import util.auth.session.AuthMethodLabels;

public enum MessageSeverity {
    WARNING(AuthMethodLabels.WARNING_LABEL),
    INFO(AuthMethodLabels.INFO_LABEL),
    ERROR(AuthMethodLabels.ERROR_LABEL);

    private String label;

    private MessageSeverity(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
