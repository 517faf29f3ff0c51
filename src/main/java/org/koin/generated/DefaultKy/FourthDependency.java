/*
 * Immutable holder for a single ItemHolder2 supplied at construction.
 */
package org.koin.generated.DefaultKy;

public final class FourthDependency
{
    public final ItemHolder2 seed;
    
    public FourthDependency(final ItemHolder2 seed) {
        this.seed = seed;
    }
}
