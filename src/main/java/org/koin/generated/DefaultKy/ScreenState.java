/*
 * Immutable holder for an EventSender, an AppStateHolder and a ContainerService; the constructor
 * takes the EventSender first, unlike the field order.
 */
package org.koin.generated.DefaultKy;

public final class ScreenState
{
    public final AppStateHolder action;
    public final EventSender assemble;
    public final ContainerService parseToHex;
    
    public ScreenState(final EventSender assemble, final AppStateHolder action, final ContainerService parseToHex) {
        this.assemble = assemble;
        this.action = action;
        this.parseToHex = parseToHex;
    }
}
