package dalrodex.today.feature.insurance;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import bj.f_2;

import ej.c_2;
import dagger.hilt.internal.Preconditions;

/**
 * Base class for the dialog. Its members follow the same rules as the other base classes: the
 * manager is created once, injection happens once, and the context wrapper is fixed on the first
 * attach.
 */
public abstract class Hilt_InsurancesListFragment extends DialogFragment implements c_2 {
    private ContextWrapper componentContext;
    private volatile f_2 componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_InsurancesListFragment() {
    }

    /**
     * The wrapper and the flag are captured only on the first call and never reset, even after
     * detach.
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
        // Lazily created under componentManagerLock. The volatile field lets later reads skip the
        // lock once the manager is set.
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
     * injected is set before injecting, so repeated onAttach calls do not overwrite fields that
     * were already injected.
     */
    protected void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((InsurancesListFragmentInjector) O0()).injectInsurancesListFragment((InsurancesListFragment) ej.f_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // With the flag off, getContext returns null after detach, as the plain fragment would.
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
        // Fails when the fragment is attached again to a different activity than the one its
        // wrapper was built for.
        Preconditions.checkState(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectOnce();
    }
}
