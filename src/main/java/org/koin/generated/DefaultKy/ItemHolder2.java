/*
 * Immutable holder for a single ItemModel supplied at construction.
 */
package org.koin.generated.DefaultKy;

public final class ItemHolder2
{
    public final ItemModel seed;
    
    public ItemHolder2(final ItemModel seed, final ContainerDependency containerDependency) {
        this.seed = seed;
    }
}
