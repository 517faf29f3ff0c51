/*
 * Prepares FavoriteLocationFragment for Hilt during attach and fills its fields exactly once.
 * Setup wraps the host context before injection. A single FragmentComponentManager is created
 * lazily under a lock and yields the component. That component is cast to
 * FavoriteLocationFragment_GeneratedInjector to inject this fragment. Afterwards getContext, the
 * layout inflater and the default view-model factory all go through Hilt's wrappers, so views and
 * view models created for this fragment see its component.
 */
package dalrodex.today.feature.favoritelocations;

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

public abstract class Hilt_FavoriteLocationFragment extends Fragment
    implements GeneratedComponentManagerHolder {

  private ContextWrapper componentContext;

  /**
   * Volatile, so a reader outside the lock in componentManager sees either null or a complete
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Only set inside ensureComponentContext, so true implies the wrapper already exists and
   * getContext can return it after detach.
   */
  private boolean hasApplicationContext = false;

  Hilt_FavoriteLocationFragment() {
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // The wrapper is made from the host context present at first attach and reused on every
      // later call.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasApplicationContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // Rechecked under componentLock, so concurrent first calls create exactly one manager.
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

  protected void injectIfNeeded() {
    if (!injected) {
      // Marked first so nested or repeated calls, including the second pass when both onAttach
      // overloads run, never inject twice.
      injected = true;
      ((FavoriteLocationFragment_GeneratedInjector) generatedComponent()).injectFragment((FavoriteLocationFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // A null host context with the fix flag off yields null, so callers must handle a detached
    // fragment.
    if (super.getContext() == null && !hasApplicationContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with Hilt's fragment factory, which delegates to it for view
    // models Hilt does not supply.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // For an activity host, super.onAttach(Context) already invokes onAttach(Activity), so these
    // two calls are then no-ops.
    super.onAttach(context);
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check passes on first attach, when componentContext is null, or when the same activity
    // reattaches; any other activity fails.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get its wrapper as their context, giving them access to its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
