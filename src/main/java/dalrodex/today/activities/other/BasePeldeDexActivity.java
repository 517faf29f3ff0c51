/*
 * componentManager builds one ActivityComponentManager lazily. The listener registered in the
 * constructor runs inject once a context is available. inject casts the component to
 * PeldeDexActivityInjector and fills PeldeDexActivity's fields at most once.
 */
package dalrodex.today.activities.other;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import launcher.ActivityLauncher;

/**
 * Base for PeldeDexActivity; the same injection and saved-state lifecycle as the car operation
 * base, on top of ActivityLauncher.
 */
public abstract class BasePeldeDexActivity extends ActivityLauncher implements GeneratedComponentManagerHolder {

  /**
   * volatile, together with componentLock, makes the double-checked creation in componentManager
   * publish one fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Starts false and is set before injecting, so inject fills the fields at most once per
   * instance.
   */
  private boolean injected = false;

  /**
   * Package-private constructor, so subclasses must live in this package.
   */
  BasePeldeDexActivity() {
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Member injection runs as soon as the activity's context becomes available.
  private void registerContextListener() {
    // Registered in the constructor so the listener is in place before any context-available event
    // fires.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PeldeDexActivityInjector) generatedComponent()).inject(UnsafeCasts.<PeldeDexActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory as the delegate, so ViewModels can be created through the
    // activity's component.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate; the holders are cleared again in onDestroy.
    componentManager().initSavedStateHandleHolders();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    componentManager().clearSavedStateHandleHolders();
  }
}
