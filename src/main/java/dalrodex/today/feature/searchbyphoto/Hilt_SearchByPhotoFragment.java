/*
 * Hooks a bottom-sheet dialog fragment into Hilt so its SearchByPhotoFragment subclass gets its
 * dependencies injected. Each onAttach overload first wraps the host context through initContext.
 * injectFragment then fetches the component from the lazily created manager and injects once.
 * getContext and the layout inflater return wrappers bound to this fragment, so views and view
 * models resolve from that component.
 */
package dalrodex.today.feature.searchbyphoto;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_SearchByPhotoFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Built by the first initContext and never cleared, so it outlives a detach.
   */
  private ContextWrapper componentContext;

  /**
   * volatile so the double-checked creation in componentManager hands every thread a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * While false, getContext returns null whenever the host context is gone.
   */
  private boolean disableGetContextFix;

  private final Object componentLock = new Object();

  private boolean injected;

  Hilt_SearchByPhotoFragment() {
    disableGetContextFix = false;
    injected = false;
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

  protected void injectFragment() {
    if (!injected) {
      // Set before inject runs, so a nested call made during injection returns at once.
      injected = true;
      ((SearchByPhotoFragmentInjector) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null, so with the flag false this yields null,
    // not the stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A first attach passes because no wrapper exists yet; a later attach to a different activity
    // fails, because the wrapper stays bound to the first.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }
}
