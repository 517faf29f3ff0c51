package logging;

import android.util.Log;

import java.util.Locale;

/**
 * The notification SDK's debug log (absent from the tree): a tag and a format with its arguments,
 * written to logcat.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String format, Object... args) {
        Log.d(tag, String.format(Locale.US, format, args));
    }
}
