package util.enrollment;

import app.config2.MainThread;

import callback.EnrollmentCallback;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.h_2;

import util.enrollment.core.data.EnrollmentError;
import util.enrollment.data.EnrollmentDatabase;
import util.h.xy.request.EnrollmentRequest;

/**
 * Holder of one enrolment's id and result, written from the tasks that read them ({@code StateUpdateTask},
 * {@code ReportTask}, {@code ResultDeliveryTask}, {@code ServerFetchTask}): its session key and configuration, the
 * request a server fetch sends, the session key saved under the enrolment's name, and the outcome handed to the
 * callback on the main thread ({@link ReportTask} for a success, {@link ResultDeliveryTask} for an error). No file
 * shows how a run fills the id, key and configuration. A request carries nothing that the request queue reads
 * (it shows only {@code finish}), so the request holds no values.
 */
public final class EnrollmentManager {
    static final String TAG = EnrollmentManager.class.getName();

    String enrollmentId;
    String enrollmentResult;
    byte[] sessionKey;
    h_2 configuration;

    h_2 getConfiguration() {
        return configuration;
    }

    EnrollmentRequest createRequest(byte[] sessionKey, byte[] seed, String layoutSpec, String headers,
                                    String deviceInfo, h_2 configuration) {
        return new EnrollmentRequest() {
            @Override
            public void finish() {
            }
        };
    }

    void saveEnrollment(EnrollmentDatabase database, String id) {
        database.store(id, sessionKey);
    }

    void completeEnrollment(String id, EnrollmentCallback callback) {
        enrollmentResult = id;
        MainThread.getInstance().runOnMain(new ReportTask(this, callback));
    }

    void postError(EnrollmentCallback callback, EnrollmentError error) {
        MainThread.getInstance().runOnMain(new ResultDeliveryTask(this, callback, error));
    }
}
