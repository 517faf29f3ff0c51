/*
 * Hooks AldeNexFragment into Hilt at attach time. It wraps the host context and lazily builds one
 * FragmentComponentManager. It casts that manager's component to AldeNexFragment_GeneratedInjector
 * and calls injectFragment on this fragment. getContext and onGetLayoutInflater hand out a
 * component-aware wrapper in place of the raw host context. Both onAttach overloads run wrapper
 * setup and then injection, and each step is guarded so a repeat does nothing.
 */
package dalrodex.today.feature.aldenex;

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
 * Base class for AldeNexFragment that owns its component manager and runs member injection
 * once, when the fragment first attaches.
 */
public abstract class Hilt_AldeNexFragment extends Fragment
    implements GeneratedComponentManagerHolder {

  private ContextWrapper componentContext;

  /**
   * Volatile, so the unlocked null check in componentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Flipped before injectFragment runs, so repeat attaches skip injection, and an injection that
   * throws is not retried.
   */
  private boolean injected = false;

  /**
   * Holds isFragmentGetContextFixDisabled and only becomes true inside ensureComponentContext, so
   * a true value means componentContext is already set.
   */
  private boolean hasApplicationContext = false;

  Hilt_AldeNexFragment() {
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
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
      injected = true;
      ((dalrodex.today.feature.aldenex.AldeNexFragment_GeneratedInjector) generatedComponent()).injectFragment((dalrodex.today.feature.aldenex.AldeNexFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // When the host context is gone and the flag is false, this returns null as a plain Fragment
    // would; otherwise it keeps returning the wrapper.
    if (super.getContext() == null && !hasApplicationContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // androidx's onAttach(Context) forwards to onAttach(Activity) when an activity hosts the
    // fragment, so the two calls below may already have run there and then do nothing.
    super.onAttach(context);
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects reattachment to a different activity, because the existing wrapper and component
    // still belong to the first one.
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
    // Views inflated here receive a wrapper tied to this fragment, so they can reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
