/*
 * Listens on the app-local broadcast channel for enrollment and authentication session results,
 * and queues each session's log file for upload through DataLoggingService. The constructor
 * registers the receiver at once, and only after it has checked that an identity pool is
 * configured; destroy, which finalize also calls, unregisters it. On each broadcast, app metadata
 * is written for the session log, and the log is then moved into the "enrollLogs" or "authLogs"
 * queue depending on the action. A completed enrollment backed by file stores also queues its
 * enrollment, media and auth-state files.
 */
package com.veldenia.smma.datalogging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.veldenia.datalogging.DataLoggingService;
import com.veldenia.smma.enrollment.FileEnrollmentStore;
import com.veldenia.smma.param.AuthParams;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.result.RecognizerSessionResult;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.util.ContextUtils;

import java.io.File;

public class DataLogger extends BroadcastReceiver {
  /**
   * Action names taken from the params at construction; onReceive compares incoming actions
   * against these to choose the queue.
   */
  String _enrollBroadcast;
  String _authBroadcast;
  LocalBroadcastManager _mgr;

  public DataLogger(Context context) {
    this(context, new EnrollParams(context), new AuthParams(context));
  }

  public DataLogger(Context context, EnrollParams enroll, AuthParams auth) {
    _mgr = LocalBroadcastManager.getInstance(context);

    String pool = DataLoggingService.getAwsIdentityPool(context);
    // The check runs before registerReceiver, so a constructor that throws leaves no receiver
    // registered.
    if (pool.length() == 0) {
      throw new IllegalArgumentException("logger needs aws identity pool but none supplied");
    }
    _enrollBroadcast = enroll.getBroadcastName();
    _authBroadcast = auth.getBroadcastName();
    IntentFilter filter = new IntentFilter();
    filter.addAction(_enrollBroadcast);
    filter.addAction(_authBroadcast);

    // Registration happens in the constructor, so each instance receives broadcasts at once until
    // destroy is called.
    _mgr.registerReceiver(this, filter);
  }

  public static void uploadEnrollments(Context context, EnrollParams params, final String prefix) {
    // Both stores are cast to FileEnrollmentStore, so a store of another type throws
    // ClassCastException here.
    FileEnrollmentStore enrollmentStore = (FileEnrollmentStore) params.getEnrollmentStore();
    FileEnrollmentStore mediaStore = (FileEnrollmentStore) params.getMediaStore();

    File[] files = new File[]{
            enrollmentStore.getFile(),
            mediaStore.getFile(),
            params.getAuthStatePath()};

    // When called from onReceive, the prefix is the session log's file name, which ties these
    // files to that session's log.
    DataLoggingService.addFilesToQueue(context, "enrollments", files, prefix, false, params.getEncryptor());

  }

  @Override public void finalize() throws Throwable {
    super.finalize();
    destroy();
  }

  File getFileExtra(Intent intent, String name) {
    String fn = intent.getStringExtra(name);
    if (fn == null) return null;

    return new File(fn);
  }

  @Override public void onReceive(Context context, Intent intent) {
    RecognizerSessionResult sessionResult = intent.getParcelableExtra(RecognizerSessionResult.FIELD_NAME);

    SmmaParams params = sessionResult.getParams();

    File sessionLogPath = sessionResult.getSessionLogPath();
    // Runs before either move, while the log is still at sessionLogPath, and also runs for actions
    // matching neither broadcast name.
    ContextUtils.writeAppMetadataJSON(context, sessionLogPath);

    if (intent.getAction().equals(_enrollBroadcast)) {
      DataLoggingService.moveFileToQueue(context, "enrollLogs", sessionLogPath, sessionLogPath.getName());

      // Any other exit reason, or a store that is not file-backed, queues only the log.
      if (sessionResult.getExitReason() == ExitReason.Completed && params.getEnrollmentStore() instanceof FileEnrollmentStore) {
        uploadEnrollments(context, (EnrollParams) params, sessionLogPath.getName());
      }
    } else if (intent.getAction().equals(_authBroadcast)) {
      DataLoggingService.moveFileToQueue(context, "authLogs", sessionLogPath, sessionLogPath.getName());
    }
  }

  public void destroy() {
    _mgr.unregisterReceiver(this);
  }
}
