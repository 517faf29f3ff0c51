package app.payment;

import java.util.List;

import coroutine.SuspendCallback;
import flow.FlowReceiver;
import kotlin.Unit;

import spay.ui.HelpersFragment;

/**
 * Sends each emitted list to the fragment's adapter, and the adapter diffs it.
 */
public final class AdapterUpdateCollector implements FlowReceiver {
    public final HelpersFragment host;


    public AdapterUpdateCollector(HelpersFragment host) {
        this.host = host;
    }

    @Override
    public final Object emit(Object obj, SuspendCallback continuation) {
        MultiTypeAdapter adapter = host.concatAdapter;

        if (adapter == null) {
            adapter = null;
        }

        // A null adapter causes a NullPointerException here.
        adapter.submitList((List) obj);

        return Unit.INSTANCE;
    }
}
