/*
 * Gives its fragment subclass dependency injection. When the fragment attaches, it wraps the host
 * context once, lazily builds a FragmentComponentManager, and injects the fragment a single time
 * through the component, cast to FiltersFragmentInjector. Afterwards getContext, inflated views
 * and the default view-model factory all go through that component.
 */
package dalrodex.today.feature.filters;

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

public abstract class Hilt_FiltersFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Volatile so that the double-checked creation in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean contextReady = false;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_FiltersFragment() {
  }

  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Holds whether the get-context fix flag is disabled. When it is true, getContext keeps
      // returning the wrapper after detach instead of null.
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The component must implement FiltersFragmentInjector and this object must be a
   * FiltersFragment; otherwise a cast fails.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so neither the other onAttach overload nor a retry after a failed
      // injection runs inject again.
      injected = true;
      ((FiltersFragmentInjector) generatedComponent()).inject((FiltersFragment) UnsafeCasts.<FiltersFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach both values are unset, so callers get null instead of a wrapper
    // built over a null context.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the fragment's default factory to the component's fragment factory as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context tied to this fragment's component rather than the plain
    // inflater context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is never rebuilt. For example, if the fragment is attached to activity A and
    // onAttach later runs with activity B, findActivity returns A and this check fails with the
    // message below.
    Preconditions.checkState(
        componentContext == null ||
        FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContextWrapper();
    inject();
  }
}
