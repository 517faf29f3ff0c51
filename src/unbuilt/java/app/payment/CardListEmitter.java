/*
 * Flow collector that places each emitted card list into the fragment's cardsList RecyclerView,
 * using a new CardListAdapter and a vertical LinearLayoutManager.
 */
package app.payment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;

import spay.ui.BindingFragment;
import spay.ui.ResultSinkImpl;
import spay.ui.ViewErrors;

public final class CardListEmitter implements kotlinx.coroutines.flow.FlowCollector {
    public final ResultSinkImpl sink;

    public CardListEmitter(ResultSinkImpl sink) {
        this.sink = sink;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        List list = (List) value;
        BindingFragment fragment = sink;
        CardListAdapter adapter = new CardListAdapter(list);
        l9.a_2 binding = fragment.binding;
        // A null binding throws ViewErrors.BINDING_MISSING; the adapter built just above is then
        // discarded.
        if (binding == null) {
            throw ViewErrors.BINDING_MISSING;
        }
        RecyclerView cardsList = ((BnplBinding) binding).cardsList;
        // Each emission replaces the adapter and the layout manager outright instead of updating
        // the existing adapter's data.
        cardsList.setAdapter(adapter);
        cardsList.setLayoutManager(new LinearLayoutManager(cardsList.getContext()));
        return Unit.INSTANCE;
    }
}
