/*
 * Immutable holder for one WebAuthTag configuration given at construction.
 */
package org.koin.generated.DefaultKy;

public final class ItemState
{
    public final WebAuthTag config;
    
    public ItemState(final WebAuthTag config) {
        this.config = config;
    }
}
