/*
 * Flow collector that submits each emitted list to the host fragment's MultiTypeAdapter, which
 * diffs it against the items on screen.
 */
package app.payment;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import spay.ui.HelpersFragment;

public final class AdapterUpdateCollector implements FlowCollector {
    public final HelpersFragment host;


    public AdapterUpdateCollector(HelpersFragment host) {
        this.host = host;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        MultiTypeAdapter adapter = host.concatAdapter;

        if (adapter == null) {
            adapter = null;
        }

        // The emitted value must be a List; submitList then dispatches the resulting change
        // notifications.
        adapter.submitList((List) obj);

        return Unit.INSTANCE;
    }
}
