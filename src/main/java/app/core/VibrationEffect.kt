/*
 * Plays one fixed vibration pattern per present call when the last config given to setListener
 * enabled haptics. When haptics are disabled, present only runs onFinish.
 */
package app.core

import android.content.Context
import android.os.Vibrator

class VibrationEffect : Navigator {

    var enabled: Boolean = false

    override fun setListener(config: SensoryConfig) {
        enabled = config.hapticEnabled
    }

    override fun present(context: Context, onFinish: (() -> Unit)?) {
        if (!enabled) {
            onFinish?.invoke()
            return
        }

        // If no vibrator service is available this is null, and the vibrate call is skipped.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        // Alternating off/on durations in milliseconds, played once without repeating
        vibrator?.vibrate(longArrayOf(0, 102, 48, 114, 179, 84, 60, 90), -1)
    }

    override fun dismiss() = Unit
}
