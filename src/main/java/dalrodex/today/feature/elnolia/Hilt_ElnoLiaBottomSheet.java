/*
 * Connects an ElnoLiaBottomSheet to Hilt dependency injection. A FragmentComponentManager, created
 * lazily, supplies the generated component. When either onAttach overload runs, that component is
 * cast to ElnoLiaInjector and injects the sheet, only once per instance. getContext and the layout
 * inflater hand out wrappers built by FragmentComponentManager, so lookups from views and context
 * go through the fragment's component. View models are created through Hilt's fragment factory,
 * which wraps the default one.
 */
package dalrodex.today.feature.elnolia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ElnoLiaBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Built from the host context on first attach, or by getContext once a host exists, and kept
     * for the rest of the fragment's life.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile, so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Read by getContext: when true, the wrapper is still returned after super.getContext() has
     * gone null.
     */
    private boolean hasContextRef = false;

    private final Object componentManagerLock = new Object();

    /**
     * Lets injection happen only once when both onAttach overloads run for a single attach.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    Hilt_ElnoLiaBottomSheet() {
    }

    /**
     * Runs only while no wrapper exists, so a later host context never replaces the first wrapper.
     * onAttach(Activity) checks for that case.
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
        // The first check avoids locking once the manager exists. The second, inside the lock,
        // stops two threads from each creating a manager.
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
     * The flag is set before the component call, so a re-entrant call made during injection does
     * nothing.
     */
    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((ElnoLiaInjector) generatedComponent())
                    .injectElnoLiaBottomSheet(UnsafeCasts.<ElnoLiaBottomSheet>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, and after detach unless hasContextRef is true, this returns null instead
        // of wrapping a missing context.
        if (super.getContext() == null && !hasContextRef) {
            return null;
        }

        ensureComponentContext();

        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory, so view models that take injected
        // arguments can be built for this sheet.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is non-null when the wrapper is
        // built from it.
        super.onAttach(context);

        ensureComponentContext();

        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a component wrapper, so views it inflates see the fragment's
        // component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;
        // An existing wrapper must come from this same activity, or checkState throws
        // IllegalStateException with the message below.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponentContext();

        injectFragment();
    }
}
