/*
 * Plays a bundled sound once per present call when the last SensoryConfig passed to setListener
 * enabled sound. When sound is disabled, present only runs onFinish.
 */
package app.core

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.pelvinex.R

class SoundEffect : Navigator {

    var enabled: Boolean = false

    override fun setListener(config: SensoryConfig) {
        enabled = config.soundEnabled
    }

    override fun present(context: Context, onFinish: (() -> Unit)?) {
        if (!enabled) {
            onFinish?.invoke()
            return
        }

        // Each call creates a new player and releases it on completion, so overlapping calls each
        // own their player.
        val mediaPlayer = MediaPlayer.create(context, R.raw.visa_sound).apply {
            setOnCompletionListener(::releasePlayer)
        }
        // Playback starts after a short delay on the main thread
        Handler(Looper.getMainLooper()).postDelayed({
            startPlayer(mediaPlayer)
        }, 220)
    }

    override fun dismiss() = Unit

    companion object {
        /**
         * The player is reset before it is released, which returns it to its idle state first.
         */
        private fun releasePlayer(mp: MediaPlayer) {
            mp.reset()
            mp.release()
        }

        private fun startPlayer(mediaPlayer: MediaPlayer) {
            mediaPlayer.start()
        }
    }
}
