package additionalinfo;

import java.util.List;
import java.util.Map;

/**
 * The additional information the app asks to send with its next responses (push, QR, face):
 * each stored map is kept, in order, until read.
 */
public interface AdditionalInfoSink {
    void store(Map info);

    List getAdditionalInfo();
}
