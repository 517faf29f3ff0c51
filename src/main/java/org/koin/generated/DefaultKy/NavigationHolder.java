/*
 * Holds a single Navigator, fixed at construction, behind the NavigationSource type.
 */
package org.koin.generated.DefaultKy;

public final class NavigationHolder implements NavigationSource {

    public final Navigator navigator;

    public NavigationHolder(Navigator navigator) {
        this.navigator = navigator;
    }
}
