/*
 * Flow collector that submits each emitted item list to the fragment's list adapter. It then
 * switches the card list between two modes based on what CollectionsKt.r0 returns for that list.
 */
package app.payment;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import spay.ui.OrderFragment;

public final class BnplGraphListCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final OrderFragment owner;
    public final OrderBinding binding;

    public BnplGraphListCollector(OrderFragment owner, OrderBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        List list = (List) value;
        MultiTypeAdapter concatAdapter = this.owner.listAdapter;
        if (concatAdapter == null) {
            concatAdapter = null;
        }
        concatAdapter.submitList(list);
        // When r0 of the list is a PaymentAmountItem, the card touch listener is installed and the
        // BNPL graph hidden; otherwise the listener is removed and the graph shown with one page
        // per item.
        if (CollectionsKt.r0(list) instanceof PaymentAmountItem) {
            RecyclerView recyclerView = this.binding.cardsList;
            CardTouchListener cardTouchListener = this.owner.cardTouchListener;
            if (cardTouchListener == null) {
                cardTouchListener = null;
            }
            // Removing before adding keeps the listener from being registered twice when several
            // such lists arrive in a row.
            recyclerView.removeOnItemTouchListener(cardTouchListener);
            recyclerView.addOnItemTouchListener(cardTouchListener);
            // 8 and 0 are View.GONE and View.VISIBLE.
            this.binding.bnplGraph.setVisibility(8);
        } else {
            RecyclerView recyclerView = this.binding.cardsList;
            CardTouchListener cardTouchListener = this.owner.cardTouchListener;
            if (cardTouchListener == null) {
                cardTouchListener = null;
            }
            recyclerView.removeOnItemTouchListener(cardTouchListener);
            this.binding.bnplGraph.setVisibility(0);
            // A list of 3 items gives the graph 3 pages with page 0 selected.
            this.binding.bnplGraph.setPages(list.size(), 0);
        }
        return Unit.INSTANCE;
    }
}
