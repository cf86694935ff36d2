package util.enrollment2;

/**
 * One enrolment flow of an {@link EnrollmentManager}, written from its caller ({@link FlowCompletionTask}, which
 * tells the manager's completion listener that the flow has ended). No file shows the flow's steps.
 */
final class EnrollmentFlow {
    final EnrollmentManager manager;

    EnrollmentFlow(EnrollmentManager manager) {
        this.manager = manager;
    }
}
