package app.payment;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;

public final class ResultTextCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final ResultBinding binding;
    public final Context context;

    public ResultTextCollector(ResultBinding binding, Context context) {
        this.binding = binding;
        this.context = context;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        DisplayTexts state = (DisplayTexts) value;
        AppCompatTextView textView = this.binding.primaryText;
        String resourceText = TextResolver.resolve(state.text, this.context);
        textView.setText(resourceText);
        textView = this.binding.crossedOutText;
        ResourceText warning = state.crossedOutText;
        String warningText = null;
        if (warning != null) {
            warningText = TextResolver.resolve(warning, textView.getContext());
        }

        textView.setVisibility(warningText != null ? View.VISIBLE : View.GONE);
        textView.setText(warningText);
        textView.setPaintFlags(16);
        return Unit.INSTANCE;
    }
}
