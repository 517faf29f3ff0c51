/*
 * Dependency factory that builds a new StatusUseCase on every get, from an interactor and a router
 * taken from its two providers.
 */
package app.payment;

import di.Checks;
import di.Factory;
import javax.inject.Provider;

public final class ProviderFactory2 implements Factory {

    public final InteractorFactory clientProvider;

    public final Provider repositoryProvider;

    public ProviderFactory2(PaymentModule module, InteractorFactory clientProvider, Provider repositoryProvider) {
        this.clientProvider = clientProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        // The interactor is fetched first and the router second. Each cast throws when its
        // provider supplies a different type.
        Interactor repository = (Interactor) this.clientProvider.get();
        Router repository2 = (Router) this.repositoryProvider.get();
        return (StatusUseCase) Checks.requireProvided(new StatusUseCase(repository, repository2));
    }
}
