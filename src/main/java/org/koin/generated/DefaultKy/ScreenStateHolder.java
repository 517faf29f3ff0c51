/*
 * Groups a ScreenHeader, a ContainerService and a SecondaryService as three public final fields
 * that the constructor assigns.
 */
package org.koin.generated.DefaultKy;

public final class ScreenStateHolder {
    public final ScreenHeader first;
    public final ContainerService second;
    public final SecondaryService third;

    public ScreenStateHolder(ScreenHeader screenHeader, ContainerService containerService, SecondaryService secondaryService) {
        this.first = screenHeader;
        this.second = containerService;
        this.third = secondaryService;
    }
}
