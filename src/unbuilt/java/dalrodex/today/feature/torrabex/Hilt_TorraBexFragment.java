/*
 * Lets a plain Fragment receive Hilt field injection. Each onAttach overload calls super, creates
 * the context wrapper if it is missing, then injects once via the component manager, which is
 * created on first use. The cached wrapper backs getContext, and a fresh wrapper backs each
 * inflater clone. Because the wrapper is never reset, reattaching to another activity throws in
 * onAttach(Activity).
 */
package dalrodex.today.feature.torrabex;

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

public abstract class Hilt_TorraBexFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    /**
     * Records, when the wrapper is built, whether the get-context fix is disabled for that
     * context; getContext uses it once the base context is null.
     */
    private boolean hiltContextFlag = false;
    private final Object componentLock = new Object();
    private boolean injectionDone = false;

    Hilt_TorraBexFragment() {
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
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
        // Double-checked creation: the volatile field publishes the manager safely, and the locked
        // recheck prevents a duplicate.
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
            // Flag first, then inject, so the second onAttach overload becomes a no-op.
            this.injectionDone = true;
            ((TorraBexFragmentInjector) generatedComponent()).injectFragment((TorraBexFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Once detached, returns null unless the get-context fix is disabled.
        if (super.getContext() == null && !this.hiltContextFlag) {
            // This also covers the time before any attach, since the flag starts false.
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is kept as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Injection must follow super.onAttach, because the component is built from the attached
        // fragment.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a wrapper of this fragment, and super's inflater is left unchanged.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper already tied to another activity makes checkState throw.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }
}
