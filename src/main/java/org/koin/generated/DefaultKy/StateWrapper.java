/*
 * Holds one WrappedState reference, fixed at construction.
 */
package org.koin.generated.DefaultKy;

public final class StateWrapper {
    public final WrappedState state;

    public StateWrapper(WrappedState state) {
        this.state = state;
    }
}
