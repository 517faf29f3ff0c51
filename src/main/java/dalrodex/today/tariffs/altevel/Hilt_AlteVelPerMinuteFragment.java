/*
 * Connects AlteVelPerMinuteFragment to Dagger Hilt. Attaching wraps the base context once and then
 * injects the fragment's fields through AlteVelPerMinuteComponent. That component comes from a
 * FragmentComponentManager that is built lazily under a lock. getContext returns the same wrapper,
 * layout inflation gets a wrapper of its own, and view models are made through Hilt's factory with
 * the superclass factory as fallback.
 */
package dalrodex.today.tariffs.altevel;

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

import altevel.AlteVelPerMinuteComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_AlteVelPerMinuteFragment extends BaseAlteVelFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Set only alongside the wrapper and never cleared. getContext reads it to decide whether the
   * wrapper may still be returned after the base context goes null.
   */
  private boolean contextReady = false;

  /**
   * Volatile so that a thread taking the unlocked fast path in componentManager never sees a
   * half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injectOnce. It is set before the inject call, so neither a second onAttach nor an
   * injection that throws leads to a second injection.
   */
  private boolean injected = false;

  Hilt_AlteVelPerMinuteFragment(int contentLayoutId) {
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
      ((AlteVelPerMinuteComponent) generatedComponent()).injectAlteVelPerMinuteFragment((AlteVelPerMinuteFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // While detached, the wrapped context is only handed out when the get-context fix is disabled.
  @Override
  public Context getContext() {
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
    // super.onAttach runs first so that super.getContext() is already set when the wrapper is
    // built from it.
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
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before ensureContextWrapper. On a first attach it is null and the check passes. If
    // the instance was attached to activity A and is now attached to activity B, the check throws.
    ContextWrapper wrappedContext = contextWrapper;
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContextWrapper();
    injectOnce();
  }
}
