/*
 * Reports the OS SDK version as a string, taken from SdkVersionReader on each fetch.
 */
package app.device.signals;

import androidx.annotation.NonNull;

class OsVersionProbe extends BaseProbe<String> {
    OsVersionProbe() {
        super(ProbeTypes.ProbeType.SDK_VERSION);
    }

    @NonNull
    @Override
    protected String fetchValues() {
        return SdkVersionReader.read();
    }
}
