/*
 * Gives a plain Fragment Hilt field injection on attach, using the same sequence as the
 * bottom-sheet bases: super.onAttach, then the context wrapper, then a single injection through
 * the lazily built component manager. getContext returns the cached wrapper, and
 * onGetLayoutInflater clones the inflater around a wrapper of this fragment. None of this
 * per-instance state is ever cleared, so a second attach must target the same activity or
 * onAttach(Activity) throws.
 */
package dalrodex.today.feature.promocodeinput;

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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_PromoCodeInputFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read by getContext once the base context is gone. It is only ever set inside
     * ensureContextWrapper, at the same moment as the wrapper.
     */
    private boolean hiltContextFlag = false;
    private final Object componentLock = new Object();
    private boolean injectionDone = false;

    Hilt_PromoCodeInputFragment() {
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Callers run this after super.onAttach or after a non-null base-context check, so the
            // context passed in here is non-null.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // The volatile read skips the lock once the manager exists; the recheck under the lock
        // keeps creation to a single call even under races.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

    protected void injectOnce() {
        if (!this.injectionDone) {
            // Setting the flag first means repeated attach callbacks are no-ops, and a failed
            // injection is not retried.
            this.injectionDone = true;
            ((PromoCodeInputFragmentInjector) generatedComponent()).injectFragment((PromoCodeInputFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Once detached, returns null unless the get-context fix is disabled.
        if (super.getContext() == null && !this.hiltContextFlag) {
            // The flag is still false before the first attach, so this also returns null then.
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, which stays on as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Injection needs the component manager, which builds from the now-attached fragment, so
        // it comes after super.onAttach.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clone rather than mutate, so the inflater returned by super is left unchanged.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The wrapper is never reset, so reattaching this same instance to a new activity makes
        // the state check throw.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }
}
