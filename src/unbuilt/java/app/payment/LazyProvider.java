/*
 * Provider that fetches a PaymentStateHolder from the environment, which it casts to AppComponent.
 */
package app.payment;

public final class LazyProvider implements javax.inject.Provider {
    public final SdkEnvironment environment;

    public LazyProvider(SdkEnvironment environment) {
        this.environment = environment;
    }

    @Override
    public final Object get() {
        // checkNotNull turns a null holder into a NullPointerException instead of returning null.
        return (PaymentStateHolder) dagger.internal.Preconditions.checkNotNull((PaymentStateHolder) ((AppComponent) environment).paymentStateProvider.get());
    }
}
