// Stand-in for a part of the device-signal SDK's core, which is in no file (see the class comment).
package app.device.signals;

import java.io.Serializable;

/**
 * Stand-in for the device-signal SDK's probe base (the SDK's core is in no file; written from the
 * probes in app/device/signals): a probe of one ProbeType whose value comes from collect(), which by
 * default reads fetchValues(); a probe overrides one of the two.
 */
abstract class BaseProbe<T extends Serializable> {
    private final ProbeTypes.ProbeType probeType;

    BaseProbe(ProbeTypes.ProbeType probeType) {
        this.probeType = probeType;
    }

    public ProbeTypes.ProbeType getProbeType() {
        return probeType;
    }

    protected T collect() throws CollectException {
        return fetchValues();
    }

    protected T fetchValues() throws CollectException {
        throw new CollectionException(probeType + " reads no value");
    }
}
