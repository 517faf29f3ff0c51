package app.payment;

import kotlin.Unit;

import spay.ui.BaseFragment2;
import ui.spay.BindingNotInitializedException;
import spay.ui.ProcessingPaymentFragment;

public final class ProcessingTextCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final ProcessingPaymentFragment fragment;

    public ProcessingTextCollector(ProcessingPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        String status = (String) value;
        BaseFragment2 baseFragment = this.fragment;
        l9.a_2 binding = baseFragment.binding;
        if (binding == null) {
            throw BindingNotInitializedException.INSTANCE;
        }
        ((ProcessingBinding) binding).status.setText(status);
        return Unit.INSTANCE;
    }
}
