/*
 * Flow collector that passes the items of each emitted CardListState to the host fragment's list
 * adapter.
 */
package app.payment;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import spay.ui.CardSelectionFragment;

public final class ActivityEventCollector implements FlowCollector {
    public final CardSelectionFragment host;

    public ActivityEventCollector(CardSelectionFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Emitted values must be CardListState, or the cast throws.
        CardListState state = (CardListState) value;
        // The adapter is read from the fragment on every emission, so it must already be set when
        // the first state arrives.
        MultiTypeAdapter adapter = this.host.adapter;
        if (adapter == null) {
            adapter = null;
        }
        adapter.submitList(state.items);
        return Unit.INSTANCE;
    }
}
