package app.payment;

public final class ApiClientProvider implements fj.d_2 {
    public ApiClientProvider(PaymentUtils util) {
    }

    @Override
    public final Object get() {
        return fj.i_2.e(new ApiClient());
    }
}
