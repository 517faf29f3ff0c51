/*
 * RequestMarker implementation that holds one DependencyFive as its immutable source.
 */
package org.koin.generated.DefaultKy;

public final class SourceWrapper implements RequestMarker {
    public final DependencyFive source;

    public SourceWrapper(DependencyFive dependencyFive) {
        this.source = dependencyFive;
    }
}
