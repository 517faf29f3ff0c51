/*
 * Places Dagger Hilt between BaseAlteVelFragment and AlteVelPerFixFragment. Attaching wraps the
 * base context once and injects the fragment through AlteVelPerFixComponent, which the lazily
 * built FragmentComponentManager supplies. Both steps carry flags, so repeated attach callbacks do
 * nothing more. The wrapper also backs getContext, and the inflater and view-model factory go
 * through Hilt helpers.
 */
package dalrodex.today.tariffs.altevel.fixinfo;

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

import fixinfoinjection.AlteVelPerFixComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dalrodex.today.tariffs.altevel.BaseAlteVelFragment;

public abstract class Hilt_AlteVelPerFixFragment extends BaseAlteVelFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Mirrors FragmentGetContextFix.isFragmentGetContextFixDisabled for the first base context seen.
   * When true, getContext returns the wrapper even after detach.
   */
  private boolean contextReady = false;

  private volatile FragmentComponentManager componentManager;

  /**
   * Private lock object, so no outside code can hold the monitor that guards manager creation.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AlteVelPerFixFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((AlteVelPerFixComponent) generatedComponent()).injectAlteVelPerFixFragment((AlteVelPerFixFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // While detached, the wrapped context is only handed out when the get-context fix is disabled.
  @Override
  public Context getContext() {
    // Example: before the first attach, super.getContext() is null and contextReady is still
    // false. So this returns null and no wrapper is built.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach comes first so the base context exists when ensureContextWrapper reads it;
    // injection follows once the wrapper is in place.
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager. This method can be overridden. */
  protected FragmentComponentManager createComponentManager() {
    // componentManager calls this only inside its lock and only while no manager is stored.
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper that is already present means an earlier attach. Its activity must match the one
    // passed now, so a retained fragment moved to a new activity fails here.
    ContextWrapper wrappedContext = contextWrapper;
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContextWrapper();
    injectOnce();
  }
}
