package app.payment;

public final class FraudResultMapperProvider implements fj.d_2 {
    public FraudResultMapperProvider(EmptyModule module) {
    }

    @Override
    public final Object get() {
        return fj.i_2.e(new FraudResultMapper());
    }
}
