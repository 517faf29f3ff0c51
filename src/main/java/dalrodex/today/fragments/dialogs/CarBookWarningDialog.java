/*
 * Full-screen confirmation dialog with two tappable text views: the first notifies the registered
 * WarningListener and dismisses, the second only dismisses. Clicks are wired in onViewCreated
 * through ViewExtensionsKt.setOnClickAction, which takes Kotlin Function0 callbacks.
 */
package dalrodex.today.fragments.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.TextPairBinding;

import app.ui.views.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import dalrodex.today.fragments.base.BaseDialogFragment;

public class CarBookWarningDialog extends BaseDialogFragment {
    private TextPairBinding binding;
    /**
     * Kept only in this field and not in the arguments, so it is null until setListener is called
     * on this instance; a null listener just skips the callback.
     */
    private WarningListener listener;

    public interface WarningListener {
        void onConfirm();
    }

    private Unit onConfirmClicked() {
        if (this.listener != null) {
            this.listener.onConfirm();
        }
        // Dismissed whether or not a listener was set.
        dismiss();
        return null;
    }

    private Unit onCancelClicked() {
        dismiss();
        return null;
    }

    @Override
    public boolean isFullScreen() {
        // true makes BaseDialogFragment apply the full-screen dialog theme.
        return true;
    }

    public static CarBookWarningDialog newInstance() {
        Bundle args = new Bundle();
        CarBookWarningDialog fragment = new CarBookWarningDialog();
        // The arguments bundle is empty; the dialog takes no parameters.
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(WarningListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = TextPairBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewExtensionsKt.setOnClickAction(this.binding.textView1, new Function0() {
            public final Object invoke() {
                return CarBookWarningDialog.this.onConfirmClicked();
            }
        });
        ViewExtensionsKt.setOnClickAction(this.binding.textView2, new Function0() {
            public final Object invoke() {
                return CarBookWarningDialog.this.onCancelClicked();
            }
        });
    }
}
