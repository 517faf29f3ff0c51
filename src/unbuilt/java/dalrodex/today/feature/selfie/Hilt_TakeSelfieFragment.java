package dalrodex.today.feature.selfie;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import bj.f_2;

import ej.c_2;
import dagger.hilt.internal.Preconditions;

/**
 * Package-private base for the take-selfie screen: one component manager, and injection once on
 * first attach.
 */
abstract class Hilt_TakeSelfieFragment extends Fragment implements c_2 {
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked read in T0 sees a fully built manager.
   */
  private volatile f_2 componentManager;

  private boolean disableGetContextFix;

  private final Object componentLock = new Object();

  private boolean injected;

  Hilt_TakeSelfieFragment() {
    disableGetContextFix = false;
    injected = false;
  }

  private void initContext() {
    // Set once. Later calls keep the first attach's wrapper.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = xi.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object O0() {
    return T0().O0();
  }

  @Override
  public final f_2 T0() {
    // Double-checked locking: the lock is held only while null, so createComponentManager runs
    // once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void injectFragment() {
    // Both onAttach overloads may run for one attach; this flag keeps injection to one call.
    if (!injected) {
      injected = true;
      ((TakeSelfieFragmentInjector) O0()).inject(ej.f_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach, unless the flag from initContext allows the stored wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return aj.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
    // Inflated views get a context derived from this fragment.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Throws if a later attach brings a different activity than the one wrapped.
    Preconditions.checkState(wrappedContext == null || f_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }
}
