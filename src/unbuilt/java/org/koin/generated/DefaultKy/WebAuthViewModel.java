/*
 * View model that holds one ActionRunner given at construction.
 */
package org.koin.generated.DefaultKy;

public final class WebAuthViewModel extends androidx.lifecycle.j1_2 {

    public final ActionRunner holder;

    public WebAuthViewModel(ActionRunner holder) {
        this.holder = holder;
    }
}
