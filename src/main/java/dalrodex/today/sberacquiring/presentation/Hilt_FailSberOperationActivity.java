/*
 * Activity base that injects its dependencies through a lazily created Hilt activity component.
 * The constructor registers a listener so injection runs once the activity's context becomes
 * available, casting the component to FailSberOperationActivityInjector. onCreate sets up the
 * component's saved-state handle holders, which onDestroy clears, and ViewModels default to Hilt's
 * activity factory wrapping the inherited one.
 */
package dalrodex.today.sberacquiring.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import launcher.ActivityLauncher;

public abstract class Hilt_FailSberOperationActivity extends ActivityLauncher implements GeneratedComponentManagerHolder {

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_FailSberOperationActivity() {
    // Registered in the constructor so the listener is in place before the activity's context is
    // first made available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  private void initSavedStateHelper() {
    componentManager().initSavedStateHandleHolders();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The volatile field plus a second null check under the lock mean only one manager is ever
    // assigned.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, which makes any later call a no-op.
      injected = true;
      ((FailSberOperationActivityInjector) generatedComponent()).injectFailSberOperationActivity(UnsafeCasts.<FailSberOperationActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate has run, so the base activity's own creation completes first.
    initSavedStateHelper();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the saved state that initSavedStateHelper set up.
    componentManager().clearSavedStateHandleHolders();
  }
}
