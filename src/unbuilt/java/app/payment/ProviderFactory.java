package app.payment;

/**
 * The module argument is accepted but not stored.
 */
public final class ProviderFactory implements fj.d_2 {
    public final ResourceStringSource firstProvider;

    public final NavigatorSource secondProvider;

    public ProviderFactory(ServiceModule module, ResourceStringSource firstProvider, NavigatorSource secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // Loads the configuration and passes it through fj.i_2.e before returning it.
        return (PaymentConfig) fj.i_2.e(new SdkConfigLoader((ResourceStrings) firstProvider.get(), (Navigator) secondProvider.get()));
    }
}
