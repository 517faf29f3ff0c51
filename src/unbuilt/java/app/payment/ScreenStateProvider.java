/*
 * Dagger factory that builds a new ScreenState on every get() call. It combines the SessionState
 * from sessionStateProvider with a PresenterContext from the generated factory.
 */
package app.payment;

public final class ScreenStateProvider implements dagger.internal.Factory {
    public final javax.inject.Provider sessionStateProvider;
    public final PresenterContextFactory sessionModule;

    public ScreenStateProvider(StateModule module, javax.inject.Provider sessionStateProvider, PresenterContextFactory sessionModule) {
        this.sessionStateProvider = sessionStateProvider;
        this.sessionModule = sessionModule;
    }

    @Override
    public final Object get() {
        // checkNotNullFromProvides throws if the constructed ScreenState is null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(new ScreenState((SessionState) this.sessionStateProvider.get(), (PresenterContext) this.sessionModule.get()));
    }
}
