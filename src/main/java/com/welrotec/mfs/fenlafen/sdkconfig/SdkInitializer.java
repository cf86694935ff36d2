package com.welrotec.mfs.fenlafen.sdkconfig;

import com.welrotec.mfs.fenlafen.exception.ProcessingException;

/**
 * SdkInitializer interface provides a standard interface to initialize SDK.
 */
public interface SdkInitializer {
    /**
     * Initialize and starts the the SDK.
     * @throws ProcessingException throws an exception {@link ProcessingException} if the SDK initialization was failed
     */
    void initialize() throws ProcessingException;

    /**
     * Reset the initialization.
     */
    void reset();

}
