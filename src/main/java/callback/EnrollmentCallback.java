package callback;

import util.enrollment.EnrollmentManager;
import util.enrollment.core.data.EnrollmentError;

/**
 * Callback of an enrolment run by {@link EnrollmentManager}, written from the tasks that call it
 * ({@code util.enrollment.StateUpdateTask}, {@code ReportTask}, {@code ResultDeliveryTask}): the start, the
 * start of data collection, the result, or the failure with its error.
 */
public interface EnrollmentCallback {
    void onStart(EnrollmentManager manager);

    void onCollectingData(String enrollmentId);

    void onSuccess(String result);

    void onFailure(String enrollmentId, EnrollmentError error);
}
