package util.enrollment;

import callback.EnrollmentCallback;
import util.enrollment.core.data.EnrollmentError;

/**
 * Internal to the component.
 * Task Runnable to deliver an error to the callback
 */
final class ResultDeliveryTask implements Runnable {

    final EnrollmentManager manager;
    final EnrollmentCallback callback;
    final EnrollmentError error;

    /**
     * Task constructor
     *
     * @param manager EnrollmentManager value
     * @param callback EnrollmentCallback value
     * @param error EnrollmentError value
     */
    ResultDeliveryTask(final EnrollmentManager manager, final EnrollmentCallback callback,
                       final EnrollmentError error){
        this.manager = manager;
        this.callback = callback;
        this.error = error;
    }

    private static int hf;
    private static int gf = 1;

    @Override
    public final void run() {
        final int i = hf + 112 - 1;
        gf = i % 128;
        callback.onFailure(manager.enrollmentId, error);

        final int current = hf;
        final int next = (current & 0x4f) + (current | 0x4f);
        gf = next % 128;
    }

}
