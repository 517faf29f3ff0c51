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
 * Base for the submit sheet. It has one component manager per instance, injects on the first
 * attach only, and wraps the context for inflation.
 */
public abstract class Hilt_SubmitInsuranceBottomSheet extends BottomSheetDialogFragment implements c_2 {
    private ContextWrapper componentContext;
    private volatile f_2 componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_SubmitInsuranceBottomSheet() {
    }

    /**
     * This is set only once, so a later attach reuses the first wrapper; the check in
     * onAttach(Activity) guards this.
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
        // The first check avoids taking the lock after creation, and the second check inside the
        // lock stops two threads from each creating a manager.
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
     * This is a one-shot call: the flag is raised before the inject call, so re-entry or a second
     * attach does nothing.
     */
    protected void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((SubmitInsuranceBottomSheetInjector) O0()).injectSubmitInsuranceBottomSheet((SubmitInsuranceBottomSheet) ej.f_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment yields null unless the flag read at init says otherwise.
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
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The wrapper's base has to be the activity passed in now. A retained fragment moved to a
        // new activity fails here.
        Preconditions.checkState(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectOnce();
    }
}
