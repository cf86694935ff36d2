/*
 * Turns a service reply into an activity result for the calling screen. If the returned Status
 * carries a resolution, it launches that resolution under the stored request code. If there is no
 * resolution, or launching it fails, it sends a result code through a pending result so the
 * activity's onActivityResult still runs. The activity is held weakly, so a reply that arrives
 * after the activity is gone does nothing.
 */
package util.tapandpay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

public final class ActivityResolutionCallback extends CallbackStub {
    /**
     * Held weakly so that a pending binder callback does not keep a finished activity alive.
     */
    private final WeakReference activityRef;
    private final int requestCode;

    public ActivityResolutionCallback(Activity activity, int requestCode) {
        this.activityRef = new WeakReference(activity);
        this.requestCode = requestCode;
    }

    @Override
    public final void onBundleResult(Status status, Bundle bundle) {
        int resultCode;
        Activity activity = (Activity) this.activityRef.get();
        if (activity == null) {
            return;
        }
        if (status.hasResolution()) {
            try {
                // Returns after a successful launch so the fallback below is not also sent; a
                // SendIntentException falls through to that fallback.
                status.startResolutionForResult(activity, this.requestCode);
                return;
            } catch (IntentSender.SendIntentException sendIntentException) {
            }
        }
        // Without a resolution, report the outcome through a one-shot pending result.
        Intent intent = new Intent();
        PendingIntent pendingIntent = activity.createPendingResult(this.requestCode, intent, 1073741824);
        if (pendingIntent == null) {
            return;
        }
        if (status.isSuccess()) {
            // -1 is Activity.RESULT_OK; any other status passes its own code, so a status code of
            // 8 reaches onActivityResult as resultCode 8.
            resultCode = -1;
        } else {
            resultCode = status.getStatusCode();
        }
        try {
            pendingIntent.send(resultCode);
            return;
        } catch (PendingIntent.CanceledException canceledException) {
            return;
        }


    }
}
