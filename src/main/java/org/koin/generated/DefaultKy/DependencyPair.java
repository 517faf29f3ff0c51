/*
 * Groups an EventSender and an AppStateHolder as two public final fields, each set once in the
 * constructor.
 */
package org.koin.generated.DefaultKy;

public final class DependencyPair {
    public final EventSender first;
    public final AppStateHolder second;

    public DependencyPair(EventSender eventSender, AppStateHolder appStateHolder) {
        this.first = eventSender;
        this.second = appStateHolder;
    }
}
