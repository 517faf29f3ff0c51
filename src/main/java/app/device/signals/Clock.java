/*
 * Reads the time since boot and the wall-clock time, both in milliseconds, through instance
 * methods.
 */
package app.device.signals;

import android.os.SystemClock;

public final class Clock {
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
