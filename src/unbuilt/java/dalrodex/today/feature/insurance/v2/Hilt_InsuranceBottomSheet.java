package dalrodex.today.feature.insurance.v2;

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

import xi.a_2;

/**
 * Base class for the v2 sheet. It uses the same one-time context, manager and injection scheme as
 * the other base classes.
 */
public abstract class Hilt_InsuranceBottomSheet extends BottomSheetDialogFragment implements c_2 {
    private ContextWrapper componentContext;
    private volatile f_2 componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_InsuranceBottomSheet() {
    }

    /**
     * The wrapper and flag come from the first attach only and are kept for the life of the
     * fragment.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.disableGetContextFix = a_2.a(super.getContext());
        }
    }

    @Override
    public final Object O0() {
        return T0().O0();
    }

    @Override
    public final f_2 T0() {
        // Locking only happens while the manager is still null. The volatile field makes a
        // published manager visible to every thread.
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
     * Marking the flag first means that a nested or repeated attach skips the inject call.
     */
    protected void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((InsuranceBottomSheetInjector) O0()).injectInsuranceBottomSheet((InsuranceBottomSheet) ej.f_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // After detach this returns null unless the flag chosen at init keeps the old wrapper.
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
        // Guards against reuse across activities, since the cached wrapper would still point at
        // the old activity.
        Preconditions.checkState(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectOnce();
    }
}
