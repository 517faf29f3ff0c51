/*
 * Owns the DeviceState, built lazily through a DefaultDeviceStateFactory that is created in the
 * constructor. initialize creates a state from the factory and keeps it only when that state's own
 * initialize succeeds. Initialization counts as done exactly when a state is held. getDeviceState
 * returns the held state or throws FingerprintGeneralException, while the session, collector and
 * sensor-reader methods hand out a new object on every call whether or not a state is held.
 */
package app.device.signals;

import android.content.Context;

import androidx.annotation.NonNull;

import zone.bi.mobile.fingerprint.api.FingerprintGeneralException;
import zone.bi.mobile.fingerprint.impl.cs.SignalCollector;
import zone.bi.mobile.fingerprint.impl.cs.SignalCollectorImpl;

public final class FingerprintProvider implements DeviceStateComponent {
    private final DeviceStateFactory factory;
    private DeviceState provider;

    private void checkInitialized() {
        // only queries the state; the result is not used
        isInitialized();
    }

    private DeviceStateFactory createFactory() {
        return new DefaultDeviceStateFactory();
    }

    FingerprintProvider() {
        this.factory = createFactory();
    }

    @NonNull
    @Override
    public StatusCodeSource createSession() {
        checkInitialized();
        return new OrderViewModel();
    }

    @Override
    public synchronized boolean initialize(@NonNull Context context) {
        boolean initialized = isInitialized();
        if (!initialized) {
            final DeviceState provider = factory.create(context);
            // A state whose initialize returns false is discarded, so a later call builds a fresh
            // one from the factory and tries again.
            if (initialized = provider.initialize(context)) {
                this.provider = provider;
            }
        }
        return initialized;
    }

    @NonNull
    @Override
    public SignalCollector createCollector(@NonNull Context context) {
        checkInitialized();
        return new SignalCollectorImpl(context);
    }

    @NonNull
    @Override
    public DeviceState getDeviceState() {
        if (isInitialized()) {
            return provider;
        }
        throw new FingerprintGeneralException(MessageDecoder.decode(new byte[]{}));
    }

    @NonNull
    @Override
    public SensorReader createSensorReader() {
        checkInitialized();
        return new AppNavigator();
    }

    @Override
    public synchronized boolean isInitialized() {
        return provider != null;
    }
}
