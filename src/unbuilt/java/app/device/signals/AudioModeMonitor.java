package app.device.signals;

import android.media.AudioManager;

import androidx.annotation.NonNull;

final class AudioModeMonitor extends AudioStateTracker {
    private final AudioManager.OnModeChangedListener modeListener = this::updateMode;
    private boolean registered;

    AudioModeMonitor(@NonNull final AudioManager audioManager) {
        super(audioManager);
    }

    private synchronized void unregisterListener() {
        if (registered) {
            getAudioManager().removeOnModeChangedListener(modeListener);
            registered = false;
        }
    }

    private synchronized void registerListener() {
        if (!registered) {
            getAudioManager().addOnModeChangedListener(createHandler()::post, modeListener);
            registered = true;
        }
    }

    @Override
    public void addListener(@NonNull final AudioRouteController.AudioListener audioListener) {
        super.addListener(audioListener);
        reset();
    }

    @Override
    public void removeListener(@NonNull final AudioRouteController.AudioListener audioListener) {
        super.removeListener(audioListener);
        if (hasNoListeners()) {
            unregisterListener();
        }
    }

    @Override
    public void reset() {
        if (!hasNoListeners())
            registerListener();
    }

    @Override
    protected void release() {
        super.release();
        unregisterListener();
    }
}
