package com.veldenia.datalogging;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.veldenia.datalogging.actions.AddFolderToQueueAction;
import com.veldenia.datalogging.actions.ContinueUploadAction;
import com.veldenia.service.ActionService;

import java.io.File;

/**
 * Keeps session data in upload queues under the app's files and uploads them while a network is
 * available. Intents name the action; their extras are the IntentExtra names.
 */
public abstract class AbstractDataLoggingService extends ActionService {

    public static final String ACTION_ADD_FOLDER_TO_QUEUE = "com.veldenia.datalogging.ADD_FOLDER_TO_QUEUE";
    public static final String ACTION_CONTINUE_UPLOAD = "com.veldenia.datalogging.CONTINUE_UPLOAD";

    public enum IntentExtra {
        UploadQueue,
        CompressFormat,
        Encryptor,
        FilePaths,
        Move,
        ToName
    }

    protected AbstractDataLoggingService(String name) {
        super(name);
        _actionMap.put(ACTION_ADD_FOLDER_TO_QUEUE, new AddFolderToQueueAction(this));
        _actionMap.put(ACTION_CONTINUE_UPLOAD, new ContinueUploadAction(this));
    }

    /** Whether new data is queued at all. */
    public abstract boolean isEnabled();

    public abstract UploadInfo getUploadInfo();

    public File getQueuesDir() {
        return new File(getFilesDir(), "datalogging/queues");
    }

    public File getStagingDir() {
        return new File(getFilesDir(), "datalogging/staging");
    }

    /** A session left out because its queue was full. */
    public void onSessionIgnored(String sessionName) {
        getLogger().info("queue full, dropped {}", sessionName);
    }

    /** Runs the upload action again on the service's thread. */
    public void continueUpload() {
        startService(new Intent(this, getClass()).setAction(ACTION_CONTINUE_UPLOAD));
    }

    /** True while a network with internet access is up. */
    public boolean canUpload() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null || connectivity.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
