package app.payment;

public final class ConfigSourceProvider implements fj.d_2 {
    public final ConfigModule module;

    @Override
    public final Object get() {
        return fj.i_2.e(new Logger2());
    }

    public ConfigSourceProvider(ConfigModule module) {
        this.module = module;
    }
}
