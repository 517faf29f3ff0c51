/*
 * Holder for a WebAuthTag, a ContainerDependency and a DependencyTwo, all fixed at construction,
 * plus one mutable nullable job slot.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ServiceSeventeen {

    public final @NotNull WebAuthTag webAuthTag;

    public final @NotNull ContainerDependency container;

    public final @NotNull DependencyTwo dependency;

    /**
     * The only non-final field; the constructor leaves it null, so any value is assigned from
     * outside.
     */
    public @Nullable kotlinx.coroutines.Job job;

    public ServiceSeventeen(@NotNull DependencyTwo dependency, @NotNull ContainerDependency container, @NotNull WebAuthTag webAuthTag) {
        this.webAuthTag = webAuthTag;
        this.container = container;
        this.dependency = dependency;
    }
}
