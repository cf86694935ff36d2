package util.enrollment;

/**
 * Holder of one enrolment's id and result, written from the tasks that read them ({@code StateUpdateTask},
 * {@code ReportTask}, {@code ResultDeliveryTask}); no file shows how a run fills them.
 */
public final class EnrollmentManager {
    String enrollmentId;
    String enrollmentResult;
}
