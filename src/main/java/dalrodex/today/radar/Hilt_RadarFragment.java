/*
 * Connects the radar fragment to Hilt. When it attaches, it wraps the host context once and
 * injects its fields once through the lock-guarded, lazily created component manager, cast to
 * RadarFragmentInjector. getContext returns the cached wrapper, onGetLayoutInflater clones the
 * inflater onto a similar wrapper, and ViewModels default to Hilt's fragment factory. Two
 * constructors, with and without a content layout id, set the same initial state. Both onAttach
 * overloads call super first, then set up the context, then inject.
 */
package dalrodex.today.radar;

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

public abstract class Hilt_RadarFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created once from super.getContext() and returned by getContext for the rest of the fragment's
   * life.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read together with the wrapper; while false, a missing host context makes getContext return
   * null.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so the unlocked read in componentManager() sees a complete object.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock;

  private boolean injected;

  Hilt_RadarFragment() {
    disableGetContextFix = false;
    componentManagerLock = new Object();
    injected = false;
  }

  /**
   * Passes the layout id to Fragment and otherwise matches the no-argument constructor; keep both
   * in step when adding fields.
   */
  Hilt_RadarFragment(int contentLayoutId) {
    super(contentLayoutId);
    disableGetContextFix = false;
    componentManagerLock = new Object();
    injected = false;
  }

  private void initContextOnce() {
    // This guard makes the method safe to call from both onAttach and getContext.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The second check inside the lock stops racing threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
    // Flipped before injection, so repeated attaches leave the first injected values in place.
    if (!injected) {
      injected = true;
      ((RadarFragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.<RadarFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: if the fragment is detached and the flag is false, this returns null rather than
    // the cached wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextOnce();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextOnce();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The clone keeps the inflater's settings but binds inflated views to this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Fails when the cached wrapper resolves to a different activity than the new one; the first
    // attach has no wrapper, so it passes.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextOnce();
    injectIfNeeded();
  }
}
