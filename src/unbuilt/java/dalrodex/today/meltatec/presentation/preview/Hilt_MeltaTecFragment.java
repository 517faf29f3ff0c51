/*
 * Supplies the Hilt wiring for MeltaTecFragment on top of BaseMviFragment. Attach builds the
 * context wrapper, then inject casts the component it gets on demand to MeltaTecFragmentInjector
 * and passes the fragment to injectMeltaTecFragment. getContext, the layout inflater and the
 * default ViewModel factory all hand out wrappers tied to this fragment.
 */
package dalrodex.today.meltatec.presentation.preview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dalrodex.today.core.views.BaseMviFragment;

/**
 * Base class for MeltaTecFragment that owns its component manager, wraps its context and injects
 * its fields once it is attached.
 */
public abstract class Hilt_MeltaTecFragment extends BaseMviFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContext;

    /**
     * Created by componentManager on first use, whether that comes through generatedComponent or a
     * direct call, and shared by every later call on this instance.
     */
    private volatile FragmentComponentManager componentManager;

    private boolean contextFixApplied = false;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Passes the layout id unchanged to BaseMviFragment; the constructor is package-private, so
     * subclasses must be in this package.
     */
    Hilt_MeltaTecFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Locks on a private object rather than on this, so outside code that synchronizes on
            // the fragment cannot block manager creation.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called at most once per instance, from componentManager under the lock; a subclass can
     * override it to supply its own manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((MeltaTecFragmentInjector) generatedComponent()).injectMeltaTecFragment(UnsafeCasts.<MeltaTecFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // After detach the base context is null; with the flag false this returns null, otherwise
        // it returns the wrapper from the first attach.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Unlike getContext, this wraps the inflater itself, so views inflated here reach the
        // fragment's component through the inflater's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        Preconditions.checkState(wrappedContext == null
                || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }
}
