package com.veldenia.datalogging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.veldenia.encryptor.Encryptor;

import java.io.File;

/**
 * The data logging service of the app. Its upload target is read from the application's
 * meta-data: com.veldenia.datalogging.AWS_IDENTITY_POOL, .AWS_REGION, .S3_BUCKET, .S3_KEY_PREFIX;
 * without an identity pool logging is off.
 */
public class DataLoggingService extends AbstractDataLoggingService {

    private static final String META = "com.veldenia.datalogging.";

    public DataLoggingService() {
        super("DataLoggingService");
    }

    private static String meta(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String value = metaData == null ? null : metaData.getString(META + key);
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAwsIdentityPool(Context context) {
        return meta(context, "AWS_IDENTITY_POOL");
    }

    /** Queues copies (or, with move, the files themselves) under toName in the named queue. */
    public static void addFilesToQueue(Context context, String queueName, File[] files, String toName, boolean move, Encryptor encryptor) {
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        Intent intent = new Intent(context, DataLoggingService.class)
                .setAction(ACTION_ADD_FOLDER_TO_QUEUE)
                .putExtra(IntentExtra.UploadQueue.toString(), queueName)
                .putExtra(IntentExtra.FilePaths.toString(), paths)
                .putExtra(IntentExtra.ToName.toString(), toName)
                .putExtra(IntentExtra.Move.toString(), move);
        if (encryptor != null) {
            intent.putExtra(IntentExtra.Encryptor.toString(), encryptor);
        }
        context.startService(intent);
    }

    public static void moveFileToQueue(Context context, String queueName, File file, String toName) {
        addFilesToQueue(context, queueName, new File[]{file}, toName, true, null);
    }

    @Override
    public boolean isEnabled() {
        return !getAwsIdentityPool(this).isEmpty();
    }

    @Override
    public UploadInfo getUploadInfo() {
        return new UploadInfo(meta(this, "S3_BUCKET"), meta(this, "S3_KEY_PREFIX"), getAwsIdentityPool(this), meta(this, "AWS_REGION"));
    }
}
