/*
 * Uploads queued folders to S3 one folder at a time. onHandleIntent picks the first entry in the
 * first non-empty queue directory, builds a key prefix from the upload info, and starts a
 * multi-file transfer. A runnable posted to the service handler polls the transfer every second.
 * When the transfer is done, uploaded files and emptied directories are deleted, and the service
 * is either asked to continue, which re-enters onHandleIntent, or a 10-second retry timer is
 * started that waits for canUpload. A non-null _currUpload marks an upload in progress and blocks
 * new ones, and a non-null _retryTimer prevents a second timer.
 */
package com.veldenia.datalogging.actions;

import android.content.Intent;

import com.amazonaws.mobileconnectors.s3.transfermanager.MultipleFileUpload;
import com.amazonaws.mobileconnectors.s3.transfermanager.Transfer;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.mobileconnectors.s3.transfermanager.Upload;
import com.amazonaws.services.s3.util.Mimetypes;
import com.veldenia.datalogging.AbstractDataLoggingService;
import com.veldenia.datalogging.UploadInfo;
import com.veldenia.service.AbstractActionServiceAction;

import java.io.File;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.io.FileUtils;

public class ContinueUploadAction extends AbstractActionServiceAction<AbstractDataLoggingService> {

    protected static final long UPLOAD_POLL_RATE_MS = 1000;
    protected static final long RETRY_POLL_RATE_MS = 10000;

    protected TransferManager _xferMgr;
    protected volatile MultipleFileUpload _currUpload;
    protected Timer _retryTimer;

    public ContinueUploadAction(AbstractDataLoggingService parentService) {
        super(parentService);

        amendMimeTypes();
    }

    /**
     * Mimetypes is a process-wide singleton, so the json and yaml types are registered only when
     * json is not already mapped, and the change affects every later upload.
     */
    protected void amendMimeTypes() {
        Mimetypes mimeTypes = Mimetypes.getInstance();
        if(!mimeTypes.getMimetype("foo.json").equals("application/json")) {
            mimeTypes.registerMimetype("json", "application/json");
            mimeTypes.registerMimetype("yaml", "text/yaml");
        }
    }

    /**
     * Climbs upward, deleting each directory while it is missing or empty, and stops at the first
     * one that still has entries. For example, after the last file in q/session/a is removed, a is
     * deleted, then session if it is now empty, and the loop stops at q if q holds other sessions.
     */
    protected void deleteEmptyParents(File child) {
        File parent = child;
        for(;;) {
            if(parent.listFiles() != null && parent.listFiles().length != 0) {
                break;
            }

            _logger.debug("deleting {}", parent);
            FileUtils.deleteQuietly(parent);
            parent = parent.getParentFile();
        }
    }

    /**
     * File.listFiles guarantees no order, so the "first" queue and entry depend on the filesystem,
     * unlike the sorted trimming done when queueing.
     */
    protected File getNextUploadFolderFromQueue() {
        File[] queues = _parentService.getQueuesDir().listFiles();
        if(queues == null) {
            return null;
        }

        for(File queue : queues) {
            if(queue.isDirectory()) {
                File[] files = queue.listFiles();
                if(files != null && files.length != 0) {
                    return files[0];
                }
            }
        }

        return null;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        UploadInfo uploadInfo = _parentService.getUploadInfo();

        // Created once, using the credentials provider from the first call's upload info.
        if(_xferMgr == null) {
            _xferMgr = new TransferManager(uploadInfo.getCredentialsProvider(_parentService));
        }

        // Checks run in order: transfer in progress, then connectivity, then queue contents. This
        // keeps an empty queue from stopping the service while it is offline or uploading.
        if(isUploading()) {
            _logger.debug("currently uploading");
            return;
        }

        if(!_parentService.canUpload()) {
            _logger.debug("can't upload; will try later");
            startRetryTimer();
            return;
        }

        File tempUploadFolder = getNextUploadFolderFromQueue();
        if(tempUploadFolder == null) {
            _logger.debug("no more files to upload; stopping service");
            _parentService.stopSelf();
            return;
        }

        File parent = tempUploadFolder.getParentFile();
        LinkedList<File> files = com.veldenia.util.FileUtils.getSortedFiles(tempUploadFolder);

        // An empty entry is deleted and a retry is scheduled instead of stopping the service.
        if(files.size() == 0) {
            _logger.debug("no files to upload; will try later");
            startRetryTimer();
            FileUtils.deleteQuietly(tempUploadFolder);
            return;
        }

        String keyPrefix = com.veldenia.util.FileUtils.joinPaths(new String[] {
            uploadInfo.getKeyPrefix(),
            uploadInfo.getUploadQueuePrefix(parent.getName()),
            tempUploadFolder.getName()
        });

        startUpload(uploadInfo.getBucketName(), keyPrefix, tempUploadFolder, files);
    }

    /**
     * Each finished sub-upload's key has keyPrefix stripped to recover the local file path. A
     * sub-upload that failed throws from waitForUploadResult and is silently skipped, so its file
     * stays for the next attempt.
     */
    protected void onUploadDone(String keyPrefix, File tempUploadFolder) {
        Transfer.TransferState state = _currUpload.getState();

        for(Upload upload : _currUpload.getSubTransfers()) {
            try {
                String key = upload.waitForUploadResult().getKey();
                File currUploadFile = new File(tempUploadFolder, key.replace(keyPrefix, ""));

                _logger.debug("deleting {}", currUploadFile);
                currUploadFile.delete();

                deleteEmptyParents(currUploadFile.getParentFile());
            }
            catch(Exception e) {
            }
        }

        if(state == Transfer.TransferState.Completed) {
            _parentService.continueUpload();
        }
        else {
            try {
                _logger.error("{}", _currUpload.waitForException());
            }
            catch(InterruptedException e) {
                _logger.error("{}", e);
            }

            startRetryTimer();
        }

        // Cleared only after cleanup, so isUploading stays true until the uploaded files have been
        // deleted.
        _currUpload = null;
    }

    /**
     * Runs on the Timer's own thread every 10 seconds after an initial 10-second delay. Once
     * canUpload returns true, the timer cancels itself and triggers another continueUpload.
     */
    protected void startRetryTimer() {
        if(_retryTimer != null) {
            return;
        }

        _retryTimer = new Timer();
        _retryTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                _logger.debug("checking connectivity");
                if(_parentService.canUpload()) {
                    stopRetryTimer();
                    _parentService.continueUpload();
                }
            }
        }, RETRY_POLL_RATE_MS, RETRY_POLL_RATE_MS);
    }

    /**
     * The first poll runs as soon as the handler processes it, and each later poll reposts itself
     * every 1000 ms until the transfer reports done.
     */
    protected void startUpload(String bucket, String keyPrefix, File tempUploadFolder, LinkedList<File> files) {
        _logger.debug("uploading {} ({} files) => {}/{}", tempUploadFolder, files.size(), bucket, keyPrefix);
        _currUpload = _xferMgr.uploadFileList
                (
                        bucket,
                        keyPrefix,
                        tempUploadFolder,
                        files
                );

        _parentService.getHandler().post(new Runnable() {
            @Override
            public void run() {
                _logger.debug("progress {}: done? {}, state={}, progress={}",
                        tempUploadFolder.getName(),
                        _currUpload.isDone(),
                        _currUpload.getState().toString(),
                        _currUpload.getProgress().getPercentTransferred()
                );

                if(_currUpload.isDone()) {
                    onUploadDone(keyPrefix, tempUploadFolder);
                }
                else {
                    _parentService.getHandler().postDelayed(this, UPLOAD_POLL_RATE_MS);
                }
            }
        });
    }

    protected void stopRetryTimer() {
        if(_retryTimer == null)
            return;

        _retryTimer.cancel();
        _retryTimer = null;
    }

    protected boolean isUploading() {
        return _currUpload != null;
    }
}
