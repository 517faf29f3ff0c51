/*
 * Abstract fragment base that gives SupportFragment Hilt injection. onAttach wraps the host
 * context once, then injects members once by casting the lazily built component to
 * SupportFragmentInjector. The fields componentContext, contextReady and injected carry that
 * attach state across calls, while componentManager is created on first use under componentLock.
 * Afterwards getContext and onGetLayoutInflater hand out contexts wrapped by
 * FragmentComponentManager, and getDefaultViewModelProviderFactory routes ViewModel creation
 * through DefaultViewModelFactories.
 */
package dalrodex.today.feature.support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SupportFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked null check in componentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Only set together with componentContext; when true, getContext keeps returning the wrapper
   * even after super.getContext() goes null.
   */
  private boolean contextReady;

  private final Object componentLock = new Object();

  private boolean injected;

  Hilt_SupportFragment() {
    super();
    contextReady = false;
    injected = false;
  }

  private void initializeComponentContext() {
    // The wrapper is built once and never rebuilt, which is why onAttach(Activity) rejects a later
    // attach to another activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
      // The second check under the lock stops two threads that both saw null from each creating a
      // manager.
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

  // Injects this fragment's members through the generated component, only once.
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a reentrant or failed injection is never retried.
      injected = true;
      SupportFragmentInjector injector = ((SupportFragmentInjector) this.generatedComponent());
      SupportFragment supportFragment = ((SupportFragment) UnsafeCasts.unsafeCast(this));
      injector.injectSupportFragment(supportFragment);
    }
  }

  @Override
  public Context getContext() {
    // Without an attached context, null is returned unless contextReady was set.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach(Context) calls onAttach(Activity) when the host has an activity, so the two
    // calls below usually find their work already done.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // A wrapped context from an earlier attach must belong to the same activity.
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
