package app.payment;

public final class FraudResultMapperProvider implements dagger.internal.Factory {
    public FraudResultMapperProvider(EmptyModule module) {
    }

    @Override
    public final Object get() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(FraudResultMapper.INSTANCE);
    }
}
