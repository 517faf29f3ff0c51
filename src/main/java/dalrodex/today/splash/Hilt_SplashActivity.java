/*
 * Injects SplashActivity through its activity component on the first context-available callback,
 * registered from the constructor. After onCreate the component's saved-state holders are set up,
 * but only under an application that holds a component. After onDestroy they are cleared. The
 * component manager is created lazily and shared by injection and the saved-state calls.
 */
package dalrodex.today.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SplashActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile for the double-checked lazy init in componentManager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SplashActivity() {
    super();
    // Registering here makes injection independent of any subclass onCreate code.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // The injected flag turns repeat callbacks into no-ops.
        injectActivity();
      }
    });
  }

  private void restoreSavedState() {
    // Hilt's saved-state holders are set up only under a Hilt application (one that holds the
    // generated component).
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      componentManager().initSavedStateHandleHolders();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // Inner null check under the lock stops two threads from building separate managers.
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException unless the component implements SplashActivityInjector.
      SplashActivityInjector injector = ((SplashActivityInjector)generatedComponent());
      SplashActivity activity = UnsafeCasts.unsafeCast(this);
      injector.injectActivity(activity);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate has completed.
    restoreSavedState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cleared only after super.onDestroy has finished.
    componentManager().clearSavedStateHandleHolders();
  }
}
