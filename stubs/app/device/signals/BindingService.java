// Stand-in for a part of the device-signal SDK's core, which is in no file (see the class comment).
package app.device.signals;

import android.util.Log;

/**
 * Stand-in for the device-signal SDK's report of a probe's problem (its core is in no file): the report
 * goes to the log with its level and the probe's kind; nothing is sent.
 */
class BindingService {
    void report(ProbeTypes.ProbeType probeType, ProbeTypes.Severity.Level level, String message, int count) {
        Log.w("DeviceSignals", level + " " + probeType + ": " + message + " (" + count + ")");
    }
}
