/*
 * Runs a runtime permission request through a fragment with no UI. requestPermissions adds the
 * fragment under the tag "perms" with the permission names in its arguments. onAttach sends the
 * request once and records that in the arguments, so reattaching after the activity is recreated
 * does not ask again. The result goes to the callback, and then the fragment removes itself.
 */
package com.veldenia.perms;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

//## simple fragment, made by static PermissionsFragment.requestPermissions()
//## attached using bundle from requestPermissions()
public class PermissionsFragment extends Fragment {
    /**
     * The callback lives only in this field and not in the arguments, so after the system
     * recreates the fragment it is null and the result is dropped, though the fragment still
     * removes itself.
     */
    PermissionsCallback _callback;
    protected static final String PERMISSIONS_NAME = "perms";
    private static final String REQUESTED_NAME = "requested";

    public static PermissionsFragment newInstance(
            String[] permissions, PermissionsCallback callback) {

        PermissionsFragment f = new PermissionsFragment();
        f._callback = callback;

        Bundle args = new Bundle();
        args.putStringArray(PERMISSIONS_NAME, permissions);
        f.setArguments(args);

        return f;
    }

    public static void requestPermissions(
            FragmentActivity activity, String[] permissions, PermissionsCallback callback) {

        PermissionsFragment f = newInstance(permissions, callback);

        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment is added without a container view, so it exists only to receive the
        // permission result.
        transaction.add(f, PERMISSIONS_NAME);
        transaction.commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (!getArguments().getBoolean(REQUESTED_NAME)) {
            // The flag is set before the request, and the arguments bundle is saved with the
            // fragment state, so a recreated fragment does not repeat the prompt.
            getArguments().putBoolean(REQUESTED_NAME, true);
            // The request code is always 0, and that is what the callback receives.
            requestPermissions(getPermissions(), 0);
        }
    }

    public String[] getPermissions() {
        return getArguments().getStringArray(PERMISSIONS_NAME);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (_callback != null) {
            _callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws when the result
        // arrives after the activity has saved its state.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    public interface PermissionsCallback {
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
