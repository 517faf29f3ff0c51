/*
 * Flow collector that shows each emitted ClientData in the order fragment's client-data view and
 * attaches a click listener bound to that fragment. The fragment's binding is read twice. Each
 * read throws the shared missing-binding error when the binding is null, so an emission then fails
 * rather than being skipped.
 */
package app.payment;

import kotlin.Unit;

import spay.ui.BindingErrors;
import spay.ui.OrderFragment;

public final class BnplDataCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final OrderFragment owner;

    public BnplDataCollector(OrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        ClientData viewData = (ClientData) value;
        OrderBinding viewBinding = (OrderBinding) this.owner.binding;
        if (viewBinding == null) {
            throw BindingErrors.missingBinding;
        }
        viewBinding.clientDataView.setClientData(viewData);
        OrderFragment holder = this.owner;
        OrderBinding finalViewBinding = (OrderBinding) holder.binding;
        if (finalViewBinding == null) {
            throw BindingErrors.missingBinding;
        }
        finalViewBinding.clientDataView.setOnClickListener(new ClientDataClickListener(holder));
        return Unit.INSTANCE;
    }
}
