/*
 * A session state that makes sure the runtime permissions needed by the session's data providers
 * are granted before moving on. On entry it maps each provider's mode to a permission and checks
 * them all. If every one is already granted, it completes at once through the same callback the
 * permission request would use. Otherwise it asks PermissionsFragment, which reports back to
 * onRequestPermissionsResult(). That method forwards the incoming exit reason when all permissions
 * are granted, and exits with Perms otherwise.
 */
package com.veldenia.smma.session.state;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.veldenia.perms.PermissionsFragment;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;

import java.util.ArrayList;
import java.util.List;

public class GetPermissions<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> extends RecognizerSessionState<T, P, C>
        implements PermissionsFragment.PermissionsCallback {

    public GetPermissions(C session, List<RecognizerDataProvider> dataProviders) {
        super(session, dataProviders);
    }

    @Override
    public void entered() {
        final String[] permissions = getPermissions();

        final int[] permissionStates = checkSelfPermission(_recognitionSession.getContext(), permissions);
        if(allGranted(permissionStates)) {
            onRequestPermissionsResult(0, permissions, permissionStates);
        } else {
            // The session context must be a FragmentActivity here, otherwise the cast throws
            // ClassCastException.
            PermissionsFragment.requestPermissions((FragmentActivity) _recognitionSession.getContext(), permissions, this);
        }
    }

    protected String [] getPermissions() {
        final ArrayList<String> permissionList= new ArrayList<String>();

        // There is one entry per provider, so two providers with the same mode add the same
        // permission twice.
        for(RecognizerDataProvider provider : _dataProviders) {
            permissionList.add(getPermissionFromMode(provider.getMode()));
        }

        return permissionList.toArray(new String[permissionList.size()]);
    }

    protected int[] checkSelfPermission(Context context, String [] permissions) {
        final int [] result = new int[permissions.length];

        for(int i = 0; i < permissions.length; i++) {
            result[i] = ContextCompat.checkSelfPermission(context, permissions[i]);
        }

        return result;
    }

    protected String getPermissionFromMode(int mode) {
        // mode 1 is voice, mode 2 is face
        if (mode == 2) {
            return Manifest.permission.CAMERA;
        } else if (mode == 1) {
            return Manifest.permission.RECORD_AUDIO;
        } else {
            // Any mode other than 1 or 2 throws, which aborts building the permission list in
            // entered().
            throw new IllegalArgumentException("Unknown mode " + mode);
        }
    }

    @Override
    public void abortAuthentication(ExitReason reason) {
        _logger.debug("Aborted {}", reason);
        exit(reason);
    }

    protected boolean allGranted(int [] grantResults) {
        int matching = 0;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                matching++;
            }
        }

        // An empty array counts as all granted (0 == 0), so a session with no providers passes
        // straight through.
        return matching == grantResults.length;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int [] grantResults) {
        // The task may already be finished, for example if abortAuthentication() ran while the
        // request was pending. A late result is then ignored rather than completing the task a
        // second time.
        final boolean abort = _task.isCancelled() || _task.isCompleted() || _task.isFaulted();
        if(abort) {
            return;
        }

        if(allGranted(grantResults)) {
            exit(_lastExitReason);
        } else {
            exit(ExitReason.Perms);
        }
    }

}
