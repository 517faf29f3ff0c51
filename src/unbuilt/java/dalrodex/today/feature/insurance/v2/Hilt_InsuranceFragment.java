package dalrodex.today.feature.insurance.v2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import bj.f_2;

import ej.c_2;
import dagger.hilt.internal.Preconditions;

import xi.a_2;

/**
 * Base class for the v2 fragment. It wraps the context, creates the component manager lazily, and
 * injects on attach.
 */
public abstract class Hilt_InsuranceFragment extends Fragment implements c_2 {
    private ContextWrapper componentContext;
    private volatile f_2 componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_InsuranceFragment() {
    }

    /**
     * This runs its body at most once, so the wrapper outlives detach and re-attach.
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
        // Double-checked creation: this yields at most one manager per fragment, and the lock is
        // skipped after that.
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
     * The flag goes up before the inject call, so injection happens at most once per instance.
     */
    protected void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((InsuranceFragmentInjector) O0()).injectInsuranceFragment((InsuranceFragment) ej.f_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // With the flag off, getContext mirrors the base fragment and returns null when detached.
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
        // A second attach has to target the same activity as the cached wrapper, or this check
        // fails.
        Preconditions.checkState(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectOnce();
    }
}
