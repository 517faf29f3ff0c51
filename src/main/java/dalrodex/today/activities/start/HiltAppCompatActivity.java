/*
 * Adds Hilt to an AppCompat activity. A component manager is built on first use and shared
 * afterwards, and RestoreActivity's dependencies are injected once, when the context-available
 * listener from the constructor fires during onCreate. generatedComponent and inject both reach
 * the component through componentManager. Saved-state handle holders are prepared after
 * super.onCreate and cleared once super.onDestroy has run. View models are served by a Hilt
 * factory that is given the superclass default as its delegate.
 */
package dalrodex.today.activities.start;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity for activities that want to use dependency injection.
 */
public abstract class HiltAppCompatActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the manager written under componentLock is visible to later unlocked reads.
   */
  private volatile ActivityComponentManager generatedComponentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltAppCompatActivity() {
    _init();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        // The second null check inside the lock keeps two racing threads from each creating a
        // manager.
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  /**
   * Configure support for Hilt.
   */
  private void _init() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  /**
   * Creates the component manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /** Injects the activity. */
  protected void inject() {
    if (!injected) {
      // The flag flips before injection, so a repeated call returns immediately.
      injected = true;
      RestoreActivityInjector _injector = ((RestoreActivityInjector) generatedComponent());
      // Needs the runtime object to be a RestoreActivity and the component to implement
      // RestoreActivityInjector; otherwise the casts throw ClassCastException.
      _injector.injectRestoreActivity((RestoreActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
   return
   DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

  private void initSavedState() {
    // Hilt's saved-state holders are set up only under a Hilt application.
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      componentManager().initSavedStateHandleHolders();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    componentManager().clearSavedStateHandleHolders();
  }
}
