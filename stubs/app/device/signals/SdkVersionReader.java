package app.device.signals;

import android.os.Build;

/** Stand-in for the device-signal SDK's OS version reader (its core is in no file): the device's API level. */
final class SdkVersionReader {
    private SdkVersionReader() {}

    static String read() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
