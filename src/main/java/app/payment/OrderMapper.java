/*
 * Use case that holds an interactor and the shared FeatureFlags. Its static helper
 * resetBonusesPayment reads the S_BONUSES_PAYMENT entry and falls back to S_BONUSES_PAYMENT_V2
 * when the first entry is not a VisibilityState. It then clears both enabled and visible on
 * whichever VisibilityState it found.
 */
package app.payment;

import kotlin.Unit;

public final class OrderMapper extends UseCase {

    public final Interactor repository;

    public final FeatureFlags stateStore;

    public OrderMapper(Interactor interactor, Router router, FeatureFlags featureFlags) {
        this.repository = interactor;
        this.stateStore = featureFlags;
    }

    public static final void resetBonusesPayment(OrderMapper orderMapper) {
        FeatureFlags flags = orderMapper.stateStore;
        // The cast to EventListener throws ClassCastException when the map holds another type. A
        // null entry passes the cast and is treated as not a VisibilityState.
        EventListener listener = (EventListener) flags.states.get(FeatureFlag.S_BONUSES_PAYMENT);
        VisibilityState state = null;
        VisibilityState primary;
        if (listener instanceof VisibilityState) {
            primary = (VisibilityState) listener;
        } else {
            primary = null;
        }
        // Falls back to the second version of the bonuses payment flag.
        if (primary == null) {
            EventListener fallback = (EventListener) flags.states.get(FeatureFlag.S_BONUSES_PAYMENT_V2);
            if (fallback instanceof VisibilityState) {
                state = (VisibilityState) fallback;
            }
        } else {
            state = primary;
        }
        // When neither entry is a VisibilityState, for example because both are still null,
        // nothing changes.
        if (state != null) {
            state.enabled = false;
            state.visible = false;
            Unit unit = Unit.INSTANCE;
        }
    }
}
