/*
 * Flow collector that shows each emitted list in the fragment's RecyclerView, through a new
 * InstallmentsAdapter and a vertical linear layout. The fragment's binding must already be set,
 * because an emission that arrives earlier throws BINDING_NOT_SET.
 */
package app.payment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import androidx.viewbinding.ViewBinding;

import spay.ui.BaseFragment2;
import spay.ui.BindingErrors;
import spay.ui.LifecycleOwner;

public final class CardListCollector implements FlowCollector {
    public final LifecycleOwner fragment;

    public CardListCollector(LifecycleOwner lifecycleOwner) {
        this.fragment = lifecycleOwner;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        List list = (List) obj;
        BaseFragment2 lifecycleOwner = this.fragment;
        int i = LifecycleOwner.VERSION;
        InstallmentsAdapter installmentsAdapter = new InstallmentsAdapter(list);
        ViewBinding viewBinding = lifecycleOwner.binding;
        if (viewBinding != null) {
            // The binding is cast to ListBinding, so the fragment must hold that binding type.
            ListBinding listBinding = (ListBinding) viewBinding;
            RecyclerView recyclerView = listBinding.recyclerView;
            // Every emission attaches a new adapter and layout manager instead of updating the
            // existing ones.
            recyclerView.setAdapter(installmentsAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            return Unit.INSTANCE;
        }
        throw BindingErrors.BINDING_NOT_SET;
    }
}
