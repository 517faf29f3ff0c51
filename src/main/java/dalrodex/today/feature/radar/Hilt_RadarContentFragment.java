/*
 * Connects a RadarContentFragment to Hilt dependency injection. The fragment component comes from
 * a FragmentComponentManager created on first use. Either onAttach overload then casts the
 * component to RadarContentInjector and injects the fragment, only once per instance. getContext
 * and onGetLayoutInflater return wrappers from FragmentComponentManager, so lookups resolve
 * through the component. The default view model factory is wrapped by Hilt's fragment factory.
 */
package dalrodex.today.feature.radar;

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
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_RadarContentFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Set once from the host context and reused afterwards. It stays null until a host context
     * exists.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so that threads reading the manager outside the lock see a fully built instance.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Taken from FragmentGetContextFix when the wrapper is built. If true, getContext keeps
     * returning the wrapper after the host context is gone.
     */
    private boolean hasContextRef = false;

    private final Object componentManagerLock = new Object();

    /**
     * Makes injectFragment act once, even though both onAttach overloads call it.
     */
    private boolean injected = false;

    Hilt_RadarContentFragment() {
    }

    /**
     * Never rebuilds the wrapper, so the first host context is kept. The activity check in
     * onAttach(Activity) relies on this.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextRef = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the component manager of this fragment, creating it on first use.
     *
     * @return the {@link FragmentComponentManager} of this fragment
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: only the first callers contend for the lock, and the inner check
        // ensures a single manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a component manager for this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Marking injected before the call means a nested call made while injection runs skips
     * injection.
     */
    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((RadarContentInjector) generatedComponent())
                    .injectRadarContentFragment(UnsafeCasts.<RadarContentFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null when no host context exists, unless hasContextRef keeps the earlier wrapper
        // in use.
        if (super.getContext() == null && !hasContextRef) {
            return null;
        }

        ensureComponentContext();

        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models which need injected dependencies can be
        // created for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // Attaching to super first makes super.getContext() available to ensureComponentContext.
        super.onAttach(context);

        ensureComponentContext();

        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone resolve their context through the fragment's component
        // wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;
        // Re-attaching to a different activity fails with IllegalStateException. A first attach
        // passes because the wrapper is null.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponentContext();

        injectFragment();
    }
}
