package util.h.xy.request;

/**
 * A request the requesters send through the request queue; finished once its answer or its error is in.
 */
public interface EnrollmentRequest {

    /** Ends the request after its last try. */
    void finish();
}
