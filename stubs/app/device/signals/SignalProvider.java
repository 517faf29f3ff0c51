package app.device.signals;

import android.content.Context;

/**
 * Stand-in for the device-signal SDK's probe provider on the application context (its core is in no file), as
 * {@code ApplicationContextProvider} makes it; it only keeps the context.
 */
class SignalProvider implements ProbeProvider {
    private final Context context;

    SignalProvider(Context context) {
        this.context = context;
    }
}
