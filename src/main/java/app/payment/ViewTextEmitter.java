/*
 * Flow collector that resolves each emitted TextSpec against the held Context and writes the text
 * into the binding's messageView, then returns Unit without suspending.
 */
package app.payment;

import android.content.Context;

import kotlin.Unit;

public final class ViewTextEmitter implements kotlinx.coroutines.flow.FlowCollector {
    public final TextBinding binding;
    public final Context context;

    public ViewTextEmitter(TextBinding binding, Context context) {
        this.binding = binding;
        this.context = context;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        TextBinding binding = this.binding;
        TextSpec text = (TextSpec) value;
        binding.messageView.setText(TextResolver.resolve(text, context));
        return Unit.INSTANCE;
    }
}
