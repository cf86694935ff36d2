package facetemplate;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ui.Logger2;

/**
 * {@link FaceTemplateStore} in the app's cache folder; a write that fails is logged and gives no
 * file.
 */
public class FaceTemplateStoreImpl implements FaceTemplateStore {
    private final Context context;
    private final Logger2 logger;

    public FaceTemplateStoreImpl(Context context, Logger2 logger) {
        this.context = context;
        this.logger = logger;
    }

    @Override
    public File save(String name, byte[] data) {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (IOException e) {
            logger.logError(getClass().getCanonicalName(), "save", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            return null;
        }
    }
}
