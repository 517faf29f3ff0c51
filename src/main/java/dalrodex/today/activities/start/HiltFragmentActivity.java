/*
 * Lets a BaseActivity subclass use Hilt. It lazily creates and caches an activity component
 * manager, and injects StatusActivity's fields once from a context-available listener that the
 * constructor registers and that fires during onCreate. Saved-state handle holders are prepared
 * after super.onCreate, but only when the application also holds a generated component. They are
 * cleared after super.onDestroy. The default view model factory is Hilt's, delegating to the
 * superclass one.
 */
package dalrodex.today.activities.start;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import base.BaseActivity;

/**
 * Base activity for activities that want to use dependency injection.
 */
public abstract class HiltFragmentActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Written once under componentLock; volatile makes that write visible to the unlocked null
   * check.
   */
  private volatile ActivityComponentManager generatedComponentManager;

  private final Object componentLock = new Object();

  /**
   * Keeps inject idempotent for this instance.
   */
  private boolean injected = false;

  HiltFragmentActivity() {
    _init();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Fast path without locking; the repeated check under the lock decides which thread creates
    // the manager.
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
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
      injected = true;
      StatusActivityInjector _injector = ((StatusActivityInjector) generatedComponent());
      // Works only when the concrete class is StatusActivity and the component implements
      // StatusActivityInjector; a mismatch throws ClassCastException.
      _injector.injectStatusActivity((StatusActivity) UnsafeCasts.unsafeCast(this));
    }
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
