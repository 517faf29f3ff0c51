package app.payment;

public final class ConfigSourceProvider implements dagger.internal.Factory {
    public final ConfigModule module;

    @Override
    public final Object get() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(new Logger());
    }

    public ConfigSourceProvider(ConfigModule module) {
        this.module = module;
    }
}
