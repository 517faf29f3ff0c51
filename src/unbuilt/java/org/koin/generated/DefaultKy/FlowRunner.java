/*
 * Starts work in its constructor: it passes the dispatcher's two flows and a ResetJobSuspendLambda
 * bound to this runner into ho.i_2.m, then hands that result and the container's primary value to
 * ho.i_2.L, and finally sets started. getSessionState returns the toggles of the ConfigModel that
 * getDataSource reads from the owner.
 */
package org.koin.generated.DefaultKy;

public final class FlowRunner {
    public final DependencyB owner;
    public final ResolvedDependencies repo;
    public final ComposedDependencies scope;
    public boolean started;

    public FlowRunner(ContainerDependency container,
                      AppStateHolder dispatcher,
                      DependencyB owner,
                      ResolvedDependencies repo,
                      ComposedDependencies scope) {
        this.owner = owner;
        this.repo = repo;
        this.scope = scope;
        // dispatcher must be a ResolutionResult and container a LazyDependencies at runtime, or
        // these casts throw ClassCastException.
        ResolutionResult res = (ResolutionResult) dispatcher;
        // Collects both flows together in the container's scope.
        ho.i_2.L(
                ho.i_2.m(res.primaryFlow(), res.secondaryFlow(), new ResetJobSuspendLambda(this, null)),
                ((LazyDependencies) container).getPrimary());
        // started becomes true only after the call above returns without throwing.
        this.started = true;
    }

    public final FlagSet getSessionState() {
        return getDataSource().toggles;
    }

    public final ConfigModel getDataSource() {
        // owner must be an AuthStateHolder at runtime; the config is read again on each call.
        AuthStateHolder dsh = (AuthStateHolder) owner;
        return dsh.getConfig();
    }
}
