package facetemplate;

import java.io.File;

/**
 * Where captured face images are written before they are uploaded.
 */
public interface FaceTemplateStore {
    File save(String name, byte[] data);
}
