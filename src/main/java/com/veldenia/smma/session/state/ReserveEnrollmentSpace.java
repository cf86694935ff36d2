/*
 * An enrollment state that reserves disk space before enrolling, by creating a fixed-size file in
 * the app cache directory. It only acts when the incoming reason is None and forwards any other
 * reason unchanged. An IOException while creating or sizing the file ends the state with
 * DiskSpace. SaveEnrollment later deletes the same file through getEnrollmentReserveFile().
 */
package com.veldenia.smma.session.state;

import android.content.Context;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.session.EnrollSession;
import com.veldenia.smma.session.ExitReason;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ReserveEnrollmentSpace extends RecognizerSessionState<MultiEnroller, EnrollParams, EnrollSession> {
    public ReserveEnrollmentSpace(EnrollSession session) {
        super(session);
    }

    public static File getEnrollmentReserveFile(Context context) {
        return new File(context.getCacheDir(), "enrollment_reserve.dat");
    }

    public long getApproximateAdditionalUserEnrollmentSize() {
        // Returns 25 * 1024 * 1024 = 26,214,400 bytes. Math.round on a float gives an int, which
        // is widened to long.
        return Math.round(25 * 1024 * 1024 * 1.0f);
    }

    @Override
    public void entered() {
        ExitReason reason = _lastExitReason;

        if(reason != ExitReason.None) {
            exit(reason);
            return;
        }

        try {
            // "rws" indicates that we need synchronous writes to the disk
            final File reserveFile = getEnrollmentReserveFile(_recognitionSession.getContext());
            // The file is closed once the space is claimed.
            final RandomAccessFile file = new RandomAccessFile(reserveFile, "rws");
            try {
                file.setLength(getApproximateAdditionalUserEnrollmentSize());
                // Writes a single zero byte at offset 0 after the length is set.
                file.write(0);
            } finally {
                // An IOException from close() is caught below as well, and also yields DiskSpace.
                file.close();
            }

            exit(_lastExitReason);
        } catch (IOException e) {
            _logger.error("{}", e);
            exit(ExitReason.DiskSpace);
        }
    }
}
