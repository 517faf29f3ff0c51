package app.device.signals;

import android.content.Context;

/**
 * Stand-in for the device-signal SDK's probe provider on the application context (its core is in no file), as
 * {@code ApplicationContextProvider} makes it; no probe reads through it, so it does not hold the context.
 */
class SignalProvider implements ProbeProvider {
    SignalProvider(Context context) {
    }
}
