package app.payment;

public final class TokenSourceProvider implements fj.d_2 {
    public final xk.a_2 storageProvider;

    public TokenSourceProvider(StorageModule module, xk.a_2 storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        return fj.i_2.e(new TokenSource((TokenStorage) this.storageProvider.get()));
    }
}
