/*
 * Adds dependency injection to a registration-screen fragment whose layout id is passed up to
 * NewRegistrationFragment. It keeps no component manager of its own: inject casts this object to
 * GeneratedComponentManagerHolder, so the concrete object must implement that interface, and uses
 * the resulting component as a RegistrationStatusInjector. Both onAttach overloads build the
 * context wrapper before injecting, and the injected7 flag limits injection to one run.
 */
package dalrodex.today.registration.presentation.result;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import statusinject.RegistrationStatusInjector;

import dalrodex.today.registration.presentation.main.NewRegistrationFragment;

public abstract class Hilt_RegistrationStatusFragment extends NewRegistrationFragment {

  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix2 = false;

  private boolean injected7 = false;

  Hilt_RegistrationStatusFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected7) {
      injected7 = true;
      ((RegistrationStatusInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectRegistrationStatusFragment(UnsafeCasts.<RegistrationStatusFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a detached fragment reports a null context rather than the wrapper it
    // built earlier.
    if (super.getContext() == null && !disableGetContextFix2) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater gets its own wrapper around the inflater's context, separate from the cached
    // contextWrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Rejects reattachment to a different activity; a fragment attached for the first time has a
    // null wrapper and passes.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
