package app.payment;

public final class ApiClientProvider implements dagger.internal.Factory {
    public ApiClientProvider(PaymentUtils util) {
    }

    @Override
    public final Object get() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(new ApiClient());
    }
}
