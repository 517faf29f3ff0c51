/*
 * Each createProvider call returns a new Brg; the context is not used.
 */
package app.device.signals;

import android.content.Context;

import androidx.annotation.NonNull;

import zone.bi.mobile.fingerprint.impl.ntl.Brg;

final class FingerprintProviderFactory implements ProviderFactory {
    @Override
    @NonNull
    public ValueRange createProvider(@NonNull Context context) {
        return new Brg();
    }
}
