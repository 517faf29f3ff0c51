package app.device.signals;

import androidx.annotation.NonNull;

/**
 * Lazily creates and caches shared instances.
 */
public final class ServiceLocator {
    // Primary cached service instance.
    private static InsuranceUiState sPrimary;

    // Secondary cached service instance.
    private static ProbeReporter sSecondary;

    private ServiceLocator() {
        // no-op
    }

    /**
     * Returns the cached {@link ProbeReporter}, creating it on first use.
     */
    @NonNull
    public static ProbeReporter getPrimary() {
        if (sSecondary == null)
            synchronized (ServiceLocator.class) {
                sSecondary = new EventLog();
            }
        return sSecondary;
    }

    /**
     * Returns the cached {@link InsuranceUiState}, creating it on first use.
     */
    @NonNull
    public static InsuranceUiState getSecondary() {
        if (sPrimary == null)
            synchronized (ServiceLocator.class) {
                final NoopDataSource dataSource = new NoopDataSource();
                final EncryptedConfig primary = new EncryptedConfig(dataSource);
                sPrimary = primary;
            }
        return sPrimary;
    }
}
