/*
 * Declares a controller that reports the current audio mode, registers and removes listeners told
 * about volume and mode changes, and can be reset.
 */
package app.device.signals;

import androidx.annotation.NonNull;

public interface AudioRouteController {
    enum AudioMode {Invalid, Normal, Ringtone, InCall, InVoipCall, CallScreen}

    interface AudioListener {
        void onVolumeChanged(int volume);

        void onModeChanged(@NonNull AudioMode audioMode);
    }

    void addListener(@NonNull AudioListener listener);

    @NonNull
    AudioMode getMode();

    void removeListener(@NonNull AudioListener listener);

    void reset();
}
