package app.fenlafen;

import callbacks.CvmCallback;
import callbacks.CvmOptions;

/**
 * Controls verification; results come through the callback set here or from getCvmResult.
 */
public interface CvmController {
    com.welrotec.mfs.fenlafen.cdcvm.e_2 getCvmResult();

    void setCallback(CvmCallback cvmCallback);

    void setOptions(CvmOptions input_option);

    void verify(CvmOptions input_option,
                String cvmView);
}
