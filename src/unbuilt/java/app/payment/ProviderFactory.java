/*
 * Dagger factory that produces a PaymentConfig as a new SdkConfigLoader built from resource
 * strings and a navigator.
 */
package app.payment;

public final class ProviderFactory implements dagger.internal.Factory {
    public final ResourceStringSource firstProvider;

    public final NavigatorSource secondProvider;

    public ProviderFactory(ServiceModule module, ResourceStringSource firstProvider, NavigatorSource secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * Nothing is cached, so each call creates a new loader; the loader must be a PaymentConfig, or
     * the cast throws ClassCastException.
     */
    @Override
    public final Object get() {
        // Loads the configuration and passes it through checkNotNullFromProvides before returning it.
        return (PaymentConfig) dagger.internal.Preconditions.checkNotNullFromProvides(new SdkConfigLoader((ResourceStrings) firstProvider.get(), (Navigator) secondProvider.get()));
    }
}
