/*
 * Always hands out a new ConfigFaceAuthCreatorV7, so callers depend only on the
 * ConfigFaceAuthCreator interface.
 */
package com.selrelix.didm_auth.face_auth.model;

public class ConfigFaceAuthCreatorFactory {

    public static ConfigFaceAuthCreator getCreator() {
        return new ConfigFaceAuthCreatorV7();
    }
}
