/*
 * Holds four dependencies, set once by the constructor in public final fields; nothing here checks
 * them for null, so callers get back exactly what was passed.
 */
package org.koin.generated.DefaultKy;

public final class ScreenDependencies {
    public final DependencyOne first;
    public final ContainerService second;
    public final ContainerDependency third;
    public final SecondaryService fourth;

    public ScreenDependencies(DependencyOne first, ContainerService second, ContainerDependency third, SecondaryService fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
