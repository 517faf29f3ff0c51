/*
 * Holds a screen action's collaborators and a guard, runIfIdle, that checks the view model's
 * loading flag. When the state is not loading, it sends UnavailableAltState.INSTANCE through the
 * primary dispatcher and returns true; while loading it sends nothing and returns false.
 */
package org.koin.generated.DefaultKy;

public final class ActionRunner {
    public eo.b2_2 job;
    public final CacheStateHolder repository;
    public final AuthResultHandler settings;
    public final Tracker tracker;
    public final Analytics analytics;
    public final ScreenStateOwner viewModel;
    public final ResolvedDependency dispatcher;
    public final ResolvedDependency fallbackDispatcher;

    public ActionRunner(
            CacheStateHolder repository,
            AuthResultHandler settings,
            Tracker tracker,
            Analytics analytics,
            ScreenStateOwner viewModel,
            ResolvedDependency dispatcher,
            ResolvedDependency fallbackDispatcher) {
        this.repository = repository;
        this.settings = settings;
        this.tracker = tracker;
        this.analytics = analytics;
        this.viewModel = viewModel;
        this.dispatcher = dispatcher;
        this.fallbackDispatcher = fallbackDispatcher;
    }

    public final boolean runIfIdle() {
        // dispatcher is declared as ResolvedDependency but must be an EventDispatcher at run time,
        // or the cast below throws ClassCastException.
        if (!viewModel.getStateHolder().state.isLoading) {
            ((EventDispatcher) dispatcher).send(UnavailableAltState.INSTANCE);
            return true;
        }
        return false;
    }
}
