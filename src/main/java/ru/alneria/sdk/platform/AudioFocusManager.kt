/*
 * Requests and releases audio focus for spoken navigation guidance, with a policy that decides how
 * focus is requested. requestFocus and abandonFocus are paired through the playing flag, and a
 * repeat call in the same state is only logged. The policy is read only inside requestFocus, where
 * it becomes a duration hint. A null hint means no system request is made, and abandonFocus checks
 * the same stored hint to skip the release. System results other than granted are logged and
 * otherwise ignored.
 */
package ru.alneria.sdk.platform

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import ru.alneria.sdk.Logger

internal class AudioFocusManager(applicationContext: Context) {
    @Suppress("DEPRECATION")
    private val audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Set before the system call, so a failed or delayed request still counts as playing and the
     * next abandonFocus proceeds.
     */
    private var playing = false
    @Suppress("DEPRECATION")
    private val audioFocusChangeListener = object : AudioManager.OnAudioFocusChangeListener {
        // Every listed focus change is accepted without action; only values outside the list are
        // logged.
        override fun onAudioFocusChange(focusChange: Int) = when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {}
            AudioManager.AUDIOFOCUS_LOSS -> {}
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {}
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {}
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {}
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> {}
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE -> {}
            AUDIOFOCUS_LOSS_TRANSIENT_EXCLUSIVE -> {}
            AudioManager.AUDIOFOCUS_NONE -> {}
            else -> {
                Logger.e("Unexpected audio focus change: $focusChange")
            }
        }
    }
    /**
     * Hint used by the last requestFocus; abandonFocus releases focus only when it is non-null.
     */
    private var audioFocusDurationHint: Int? = null
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * Defaults to ducking until setAudioFocusPolicy is called.
     */
    private var systemAudioPolicy: Int = AUDIO_FOCUS_POLICY_DUCK

    /**
     * Any code but granted is logged by name, e.g. a delayed request logs "AudioFocusManager
     * error: requestAudioFocus - AUDIOFOCUS_REQUEST_DELAYED".
     */
    private fun checkError(prefix: String, errorCode: Int) = when (errorCode) {
        AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {}
        else -> {
            val result = when (errorCode) {
                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> "AUDIOFOCUS_REQUEST_FAILED"
                AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> "AUDIOFOCUS_REQUEST_DELAYED"
                else -> "<unknown>"
            }
            Logger.e("AudioFocusManager error: $prefix - $result")
        }
    }

    /**
     * Maps the policy to a focus gain. IGNORE gives null, so no request is made. MUTE gives a
     * transient gain and DUCK a transient gain that lets others lower their volume. Any other
     * value is logged and also gives null.
     */
    private fun makeAudioFocusDurationHint(): Int? {
        return when (systemAudioPolicy) {
            AUDIO_FOCUS_POLICY_IGNORE -> {
                null
            }
            AUDIO_FOCUS_POLICY_MUTE -> {
                @Suppress("PrivateApi")
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            }
            AUDIO_FOCUS_POLICY_DUCK -> {
                @Suppress("PrivateApi")
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
            }
            else -> {
                Logger.e("Unknown system sound policy value: $systemAudioPolicy")
                null
            }
        }
    }

    fun abandonFocus() {
        if (!playing) {
            Logger.w("Redundant AudioFocusManager.abandonFocus")
        } else {
            playing = false
            if (audioFocusDurationHint != null) {
                if (hasAudioFocusRequestAPI) {
                    // Abandoning through the request API needs the same request object that was
                    // granted, so it is cleared only after release.
                    audioFocusRequest?.let {
                        checkError("abandonAudioFocusRequest", audioManager.abandonAudioFocusRequest(it))
                        audioFocusRequest = null
                    }
                } else {
                    // The legacy release identifies the request by its listener.
                    checkError("abandonAudioFocus", audioManager.abandonAudioFocus(audioFocusChangeListener))
                }
            }
        }
    }

    fun requestFocus() {
        if (playing) {
            Logger.w("Redundant AudioFocusManager.requestFocus")
        } else {
            playing = true
            // Recomputed on every request, so a policy change takes effect at the next
            // requestFocus, not during current playback.
            audioFocusDurationHint = makeAudioFocusDurationHint()
            audioFocusDurationHint?.let { audioFocusDurationHint ->
                if (hasAudioFocusRequestAPI) {
                    audioFocusRequest = AudioFocusRequest.Builder(audioFocusDurationHint)
                        .setAudioAttributes(
                            AudioAttributes
                                .Builder()
                                .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .build(),
                        )
                        .setOnAudioFocusChangeListener(audioFocusChangeListener)
                        .build()
                    // The !! holds because the request was assigned just above.
                    checkError("requestAudioFocus", audioManager.requestAudioFocus(audioFocusRequest!!))
                } else {
                    checkError("requestAudioFocus", @Suppress("DEPRECATION")
                    audioManager.requestAudioFocus(
                            audioFocusChangeListener,
                            audioFocusStreamType,
                            audioFocusDurationHint,
                        ))
                }
            }
        }
    }

    /**
     * Not validated here; an unknown value is only logged at the next requestFocus.
     */
    fun setAudioFocusPolicy(policy: Int) {
        systemAudioPolicy = policy
    }

    companion object {
        private const val audioFocusStreamType = AudioManager.STREAM_MUSIC
        // The loss that answers an exclusive transient gain (hidden in the platform API; losses are negated gains).
        private const val AUDIOFOCUS_LOSS_TRANSIENT_EXCLUSIVE = -AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE

        /**
         * Values accepted by setAudioFocusPolicy.
         */
        const val AUDIO_FOCUS_POLICY_IGNORE = 0
        const val AUDIO_FOCUS_POLICY_MUTE = 1
        const val AUDIO_FOCUS_POLICY_DUCK = 2

        /**
         * Fixed to true, so the AudioFocusRequest branches are the ones taken.
         */
        private val hasAudioFocusRequestAPI = true
    }
}
