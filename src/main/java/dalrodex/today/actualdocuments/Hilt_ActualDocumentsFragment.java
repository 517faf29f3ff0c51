/*
 * Adds Hilt to a fragment through a lazily created component manager, one injection of
 * ActualDocumentsFragment on attach, and a context wrapper that getContext returns and inflation
 * uses. Attaching builds the wrapper around the host context first and then injects; both steps
 * are guarded, so repeats do nothing. Inflaters are cloned onto a fresh wrapper so inflated views
 * see the fragment's component.
 */
package dalrodex.today.actualdocuments;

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

public abstract class Hilt_ActualDocumentsFragment extends Fragment
    implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Holds the FragmentGetContextFix flag read in initContext; getContext uses it to decide whether
   * the wrapper is still returned after the base context is gone.
   */
  private boolean injected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Makes inject run at most once, even though both onAttach overloads call it.
   */
  private boolean injectedFragment = false;

  Hilt_ActualDocumentsFragment() {
    super();
    injected = false;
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

  /**
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Injects the fragment. */
  protected void inject() {
    if (!injectedFragment) {
      injectedFragment = true;
      ActualDocumentsFragmentInjector _injector = ((ActualDocumentsFragmentInjector) generatedComponent());
      _injector.injectActualDocumentsFragment(UnsafeCasts.<ActualDocumentsFragment>unsafeCast(this));
    }
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach this returns null because injected starts false. After detach it returns null
    // unless the stored flag is true, in which case the old wrapper comes back.
    if (super.getContext() == null && !injected) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // AndroidX's onAttach(Context) calls onAttach(Activity) when an activity hosts the fragment,
    // so these two calls may already have run and then do nothing.
    initContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach and on a re-attach to the same activity. The wrapper is never
    // reset, so attaching to a different activity fails here.
    Preconditions.checkState(contextWrapper == null
          || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
          + "should not be retained.");
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
   return
   DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
