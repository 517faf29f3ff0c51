/*
 * Holds five injected dependencies and, at construction, takes its coroutine Job from the events
 * flow dependency.
 */
package org.koin.generated.DefaultKy;

import kotlinx.coroutines.Job;

public final class ResolvedDependencies {
    public final ScreenStateMarker scope;
    public final DependencyB eventsFlow;
    public final DependencyC sidApi;
    public final ContainerDependency eventBus;
    public final AppStateHolder appBlocked;
    public Job job;

    public ResolvedDependencies(ScreenStateMarker scope, DependencyB eventsFlow, DependencyC sidApi,
            ContainerDependency eventBus, AppStateHolder appBlocked) {
        this.scope = scope;
        this.eventsFlow = eventsFlow;
        this.sidApi = sidApi;
        this.eventBus = eventBus;
        this.appBlocked = appBlocked;
        // eventsFlow must be a DependencyBImpl, or this cast throws; job is not final, so it can
        // be reassigned later.
        job = ((DependencyBImpl) eventsFlow).getJob();
    }
}
