/*
 * Base for MapFragment that supplies its dependency-injection component. componentManager builds
 * one FragmentComponentManager per instance on first use. getContext and onGetLayoutInflater hand
 * out context wrappers tied to this fragment. Each onAttach overload creates the wrapper before
 * calling inject, which casts the generated component to MapFragmentInjector and fills
 * MapFragment's fields once.
 */
package dalrodex.today.activities.map;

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

public abstract class Hilt_MapFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;
  /**
   * volatile, so the double-checked creation in componentManager publishes a fully built manager
   * to other threads.
   */
  private volatile FragmentComponentManager cachedComponentManager;
  /**
   * Set from isFragmentGetContextFixDisabled when the wrapper is first built. While true,
   * getContext keeps returning the wrapper even after the fragment's own context is gone.
   */
  private boolean contextInitialized = false;
  private final Object componentLock = new Object();
  private boolean injected = false;

  Hilt_MapFragment() {
    super();
  }

  Hilt_MapFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Built from the host context on the first attach or getContext call and reused afterwards,
      // so later calls get the same wrapper.
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the flag false and no host context, for example before attach, this returns null
    // instead of building a wrapper.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapped context so views inflated for this fragment see the
    // component-aware context.
    return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, /*fragment=*/this));
  }

  // Member injection runs only once per instance.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MapFragmentInjector) generatedComponent()).inject(UnsafeCasts.<MapFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // The first attach passes because no wrapper exists yet. A later attach to a different
    // activity than the one the wrapper was built on fails this check.
    Preconditions.checkState(
        wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory as the delegate, so ViewModels can be created through this
    // fragment's component.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
