/*
 * Connects FaqFragment to Hilt and injects its fields only once, on the first attach. Each
 * onAttach overload first wraps the host context, then obtains the component from a lazily created
 * FragmentComponentManager. It casts that component to FaqFragment_GeneratedInjector and passes
 * this fragment to injectFragment. The same wrapper is returned from getContext and built into the
 * layout inflater, so code holding either reaches the component. The view-model factory is also
 * routed through Hilt.
 */
package dalrodex.today.feature.faq;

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

public abstract class Hilt_FaqFragment extends Fragment
    implements GeneratedComponentManagerHolder {

  private ContextWrapper componentContext;

  /**
   * Declared volatile so the double-checked locking in componentManager publishes a fully
   * constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private boolean hasApplicationContext = false;

  /**
   * Package-private, so only classes in this package, such as FaqFragment, can extend it.
   */
  Hilt_FaqFragment() {
  }

  private void ensureComponentContext() {
    // Builds the wrapper once; later calls keep the first one, and onAttach(Activity) compares
    // later activities against it.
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
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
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
      // Set before the injector call, so a re-entrant or later attach skips it even if injection
      // threw.
      injected = true;
      ((FaqFragment_GeneratedInjector) generatedComponent()).injectFragment((FaqFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null after detach unless the context-fix flag was recorded as disabled, in which
    // case the earlier wrapper is still returned.
    if (super.getContext() == null && !hasApplicationContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory takes the default factory as a fallback for view models it does not provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws when componentContext already belongs to another activity, which happens when a
    // fragment instance is retained and reattached.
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
    // cloneInContext keeps the inflater's setup but swaps in a wrapper bound to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
