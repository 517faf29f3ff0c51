package app.payment;

/**
 * The SDK graph's factory of the screens' shared context that its view-model factories take
 * (ErrorStateViewModelFactory ...): each get() makes a new PresenterContext.
 */
public final class PresenterContextFactory implements dagger.internal.Factory<PresenterContext> {
    @Override
    public PresenterContext get() {
        return new PresenterContext();
    }
}
