package dalrodex.today.feature.insurance;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import bj.f_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ej.c_2;
import dagger.hilt.internal.Preconditions;

/**
 * Base class for the fragment: it resolves its dependencies from the component that T0 creates and
 * injects them once, on the first attach.
 */
public abstract class Hilt_ChangeInsuranceStateBottomSheetFragment extends BottomSheetDialogFragment implements c_2 {
    private ContextWrapper componentContext;
    private volatile f_2 componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ChangeInsuranceStateBottomSheetFragment() {
    }

    /**
     * This runs only until componentContext is set, so the wrapper and the disableGetContextFix
     * flag are fixed by the first attach and kept after that.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.disableGetContextFix = xi.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object O0() {
        return T0().O0();
    }

    @Override
    public final f_2 T0() {
        // Double-checked locking: componentManager is volatile, so a reader that skips the lock
        // still sees a fully built manager, and only one manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * The flag is set before the inject call, so a second attach, or a call made from within the
     * inject call, does not inject again.
     */
    protected void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ChangeInsuranceStateBottomSheetFragmentInjector changeInsuranceStateBottomSheetFragmentInjector = (ChangeInsuranceStateBottomSheetFragmentInjector) O0();
            ChangeInsuranceStateBottomSheetFragment changeInsuranceStateBottomSheetFragment = (ChangeInsuranceStateBottomSheetFragment) ej.f_2.a(this);
            changeInsuranceStateBottomSheetFragmentInjector.injectChangeInsuranceStateBottomSheetFragment(changeInsuranceStateBottomSheetFragment);
        }
    }

    @Override
    public Context getContext() {
        // With the flag off, a detached fragment returns null here and does not return the stale
        // wrapper from an earlier attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return aj.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context derived from this fragment, not only from the activity.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // componentContext is kept across attaches, so re-attaching to a different activity would
        // inject against a stale wrapper; this check catches that case.
        Preconditions.checkState(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectOnce();
    }
}
