/*
 * Wires a NewRegistrationFragment into a Hilt component on top of BaseMviFragment. Both onAttach
 * overloads wrap the host context once in componentContext and then call inject. inject casts the
 * component to NewRegistrationFragmentInjector and does its work only on the first call. The
 * FragmentComponentManager is created lazily under a double-checked lock and is shared by
 * injection, getContext and the wrapped layout inflater. The onAttach(Activity) overload also
 * refuses a second attach to a different activity.
 */
package dalrodex.today.registration.presentation.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dalrodex.today.core.views.BaseMviFragment;

public abstract class Hilt_NewRegistrationFragment extends BaseMviFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in componentManager sees a manager published by another
     * thread only once it is fully built.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * False until initContext first runs; it is then read once from the host context and kept for
     * the fragment's lifetime.
     */
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * The layout id goes straight to BaseMviFragment; nothing in this class reads it.
     */
    Hilt_NewRegistrationFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Guarded by the null check, so later attaches to the same activity reuse the first wrapper
     * instead of building a new one.
     */
    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The outer check avoids locking once the manager exists; the inner check under the lock
        // keeps two threads from each creating one.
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

    protected void inject() {
        if (!this.injected) {
            // Flipped before injecting, so a repeated onAttach skips injection and leaves injected
            // fields as they are.
            this.injected = true;
            ((NewRegistrationFragmentInjector) generatedComponent()).inject(UnsafeCasts.<NewRegistrationFragment>unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // While detached, a context is only handed out when the fix is disabled
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get the component's context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Example: first attached to activity A, then to B; findActivity on the old wrapper yields
        // A, A != B, so checkState throws and inject is not reached. With no wrapper yet, the
        // check passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
