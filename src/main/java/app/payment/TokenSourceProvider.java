package app.payment;

public final class TokenSourceProvider implements dagger.internal.Factory {
    public final javax.inject.Provider storageProvider;

    public TokenSourceProvider(StorageModule module, javax.inject.Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(new TokenSource((TokenStorage) this.storageProvider.get()));
    }
}
