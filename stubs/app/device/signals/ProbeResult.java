// Stand-in for a part of the device-signal SDK's core, which is in no file (see the class comment).
package app.device.signals;

import java.io.Serializable;
import java.util.LinkedHashMap;

/** Stand-in for the device-signal SDK's probe results (its core is in no file). */
public final class ProbeResult {
    private ProbeResult() {}

    /** A probe's named values, in the order the probe put them. */
    public static class ProbeResultMap extends LinkedHashMap<String, Serializable> {}
}
