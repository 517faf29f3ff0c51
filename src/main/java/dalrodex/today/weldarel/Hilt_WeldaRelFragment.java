/*
 * Backs WeldaRelFragment with one ContextWrapper over the host context, made on first attach, and
 * one FragmentComponentManager, made lazily and reused by every later call. Each onAttach overload
 * ends in injectIfNeeded, which hands this instance to the component cast to
 * WeldaRelFragmentInjector. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory
 * expose that same component to context users, inflated views and ViewModels.
 */
package dalrodex.today.weldarel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for WeldaRelFragment that sets up its component context and injects dependencies
 * once, when the fragment is attached.
 */
public abstract class Hilt_WeldaRelFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private boolean contextCreated;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Fragment.onAttach(Context) calls onAttach(Activity) when the host is an activity, so both
     * overrides can run for one attach; this flag keeps injection to one pass.
     */
    private boolean injected = false;

    Hilt_WeldaRelFragment() {
        contextCreated = false;
    }

    Hilt_WeldaRelFragment(int contentLayoutId) {
        // Fragment(int) inflates this layout in its default onCreateView, so a subclass need not
        // override it.
        super(contentLayoutId);
        contextCreated = false;
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When the flag reports the fix disabled, getContext goes on returning this wrapper
            // even once super.getContext() is null.
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Lazily created once, guarded by double-checked locking
        if (componentManager != null) {
            return componentManager;
        }
        synchronized (componentManagerLock) {
            if (componentManager == null) {
                // Created under the lock, so concurrent first callers share one manager.
                componentManager = createComponentManager();
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before the injector runs; the cast requires this object to be a
            // WeldaRelFragment.
            injected = true;
            ((WeldaRelFragmentInjector) generatedComponent()).injectWeldaRelFragment((WeldaRelFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null only while unattached and not pinned by contextCreated.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a wrapper, so views inflated here resolve through this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A cached wrapper from an earlier attach must belong to this same activity; otherwise the
        // state check fails with the message shown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }
}
