package app.messaging

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging

/**
 * FcmTokenFetcher is responsible for fetching the Firebase Cloud Messaging (FCM) token.
 */
class FcmTokenFetcher {
    /**
     * Fetches the current FCM token asynchronously; the listener receives the completed task,
     * whether it succeeded or failed.
     */
    fun fetchToken(listener: OnCompleteListener<String>) {
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener(listener)
    }
}
