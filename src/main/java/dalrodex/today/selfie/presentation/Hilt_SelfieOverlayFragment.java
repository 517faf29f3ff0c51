/*
 * Injects SelfieOverlayFragment, a plain Fragment, through its component once it is attached. The
 * component is reached through SelfieOverlayFragmentInjector.injectFragment. The lazily built
 * component manager supplies the component. The same fragment-bound context wrapper is used for
 * getContext, and a new one for each inflater clone. The two package-private constructors mirror
 * Fragment's no-argument and layout-id constructors.
 */
package dalrodex.today.selfie.presentation;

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

public abstract class Hilt_SelfieOverlayFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean disableContextFix;

  /**
   * Written at most once, under componentManagerLock; read without the lock after that.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * @see androidx.fragment.app.Fragment#Fragment()
   */
  Hilt_SelfieOverlayFragment() {
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Locks only while the manager is still null, so later calls stay lock-free.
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null before attach or after detach unless the context fix is disabled.
    if (super.getContext() == null && !disableContextFix) {
      return null;
    }
    initContextIfNeeded();
    return componentContext;
  }

  private void initContextIfNeeded() {
    if (componentContext == null) {
      // The wrapper is created from the first host context seen and never replaced.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    // Guards against injecting twice when both onAttach overloads run for one attach.
    if (!injected) {
      injected = true;
      SelfieOverlayFragmentInjector injector = ((SelfieOverlayFragmentInjector)generatedComponent());
      // unsafeCast hands this abstract base to the injector as the concrete subclass it expects.
      SelfieOverlayFragment fragment = UnsafeCasts.unsafeCast(this);
      injector.injectFragment(fragment);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach runs first, so super.getContext is set before it is wrapped.
    initContextIfNeeded();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // If a wrapper exists, its activity must equal the new one; retained fragments that move to
    // another activity fail here.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextIfNeeded();
    inject();
  }

  /**
   * @see androidx.fragment.app.Fragment#Fragment(int)
   */
  Hilt_SelfieOverlayFragment(int contentLayoutId) {
    // Fragment uses this layout id as the fragment's view by default.
    super(contentLayoutId);
  }
}
