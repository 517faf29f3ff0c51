package org.koin.generated.DefaultKy;

/**
 * Wraps a single event emitter.
 */
public final class DependencyHolder {
    public final EventEmitter source;

    public DependencyHolder(EventEmitter source) {
        this.source = source;
    }
}
