/*
 * Flow collector that writes each emitted string into the title view of a BnplAgreementFragment's
 * binding.
 */
package app.payment;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import spay.ui.BaseFragment2;
import spay.ui.BindingErrors;
import spay.ui.BnplAgreementFragment;
import androidx.viewbinding.ViewBinding;

public final class TitleTextCollector implements FlowCollector {
    public final BnplAgreementFragment view;

    public TitleTextCollector(BnplAgreementFragment view) {
        this.view = view;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        String title = (String) value;

        BaseFragment2 fragment = view;
        int initialValue = BnplAgreementFragment.INITIAL_VALUE;

        ViewBinding binding = fragment.getBinding();

        // Emitting while the fragment has no binding throws BindingErrors.notInitialized instead
        // of dropping the title.
        if (binding == null) {
            throw BindingErrors.notInitialized;
        }

        ((BnplAgreementBinding) binding).getTitleView().setText(title);

        // Unit signals that the emission completed without suspending.
        return Unit.INSTANCE;
    }
}
