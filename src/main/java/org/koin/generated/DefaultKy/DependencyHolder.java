package org.koin.generated.DefaultKy;

/**
 * Wraps a single event emitter: the RequestMarker that `SingleDependencyResolver` resolves
 * (`SourceWrapper`, which holds the ELK event bus).
 */
public final class DependencyHolder {
    public final RequestMarker source;

    public DependencyHolder(RequestMarker source) {
        this.source = source;
    }
}
