/*
 * Wires Hilt injection into AddCardResultFragment. On attach, a wrapped host context is created,
 * and the component from a lazily built FragmentComponentManager injects the concrete fragment.
 * getContext and onGetLayoutInflater both return wrapped contexts, so code below them resolves
 * against this fragment's component. Both onAttach overloads run the same two steps, and a null
 * check and a flag keep each step to one run.
 */
package dalrodex.today.feature.paymentmethod.screen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AddCardResultFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Assigned once, on attach, and never set back to null here.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile because componentManager reads it outside the lock.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Mirrors FragmentGetContextFix being disabled, which lets getContext keep returning the
     * wrapper even when the framework's context is gone.
     */
    private boolean contextInjected = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_AddCardResultFragment() {
    }

    /**
     * Uses super.getContext so that it does not call back into the overridden getContext.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // The outer null check skips the lock on every call after the first. The inner check
        // covers two threads that both saw null.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        // Marking the flag first means a second attach skips injection, and so does a retry after
        // an injection that threw. Both casts assume the concrete class is AddCardResultFragment
        // and the component is an AddCardResultFragmentComponent.
        if (!this.injected) {
            this.injected = true;
            ((AddCardResultFragmentComponent) generatedComponent()).injectAddCardResultFragment((AddCardResultFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null only while the framework has no context and the fix flag is false, for
        // example before the first attach.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reuse of an instance with a second activity: the check fails when the existing
        // wrapper's activity is not the one now passed in.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
