/*
 * Immutable holder pairing a ContainerDependency with a DependencyTwo, both set once in the
 * constructor and exposed as public final fields.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

public final class ServiceEighteen {

    public final @NotNull ContainerDependency container;

    public final @NotNull DependencyTwo dependency;

    public ServiceEighteen(@NotNull ContainerDependency container, @NotNull DependencyTwo dependency) {
        this.container = container;
        this.dependency = dependency;
    }
}
