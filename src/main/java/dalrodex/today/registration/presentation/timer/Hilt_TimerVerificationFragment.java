/*
 * Gives a timer-verification fragment its injected dependencies while reusing
 * NewRegistrationFragment, which receives the content layout id. inject reaches the component by
 * casting this to GeneratedComponentManagerHolder, so the object at runtime must implement that
 * interface, then calls injectTimerVerificationFragment on it as a MelleVio. onAttach builds the
 * context wrapper first and injects after, with injected8 stopping repeats.
 */
package dalrodex.today.registration.presentation.timer;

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

import timerinject.MelleVio;

import dalrodex.today.registration.presentation.main.NewRegistrationFragment;

public abstract class Hilt_TimerVerificationFragment extends NewRegistrationFragment {

  private ContextWrapper contextWrapper;

  /**
   * Decides, after detach, whether getContext returns null (false) or the cached wrapper (true).
   */
  private boolean disableGetContextFix3 = false;

  private boolean injected8 = false;

  Hilt_TimerVerificationFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated only when the wrapper is created, using the context available at attach time.
      disableGetContextFix3 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected8) {
      injected8 = true;
      ((MelleVio) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectTimerVerificationFragment(UnsafeCasts.<TimerVerificationFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix3) {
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // The wrapper is still null on a first attach; a later attach must be to the activity it
    // already wraps.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
