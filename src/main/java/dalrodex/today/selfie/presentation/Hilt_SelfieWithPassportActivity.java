/*
 * Injects SelfieWithPassportActivity through its activity component when a context first becomes
 * available. The component's saved-state holders are set up after onCreate and cleared after
 * onDestroy. The constructor registers the context listener. The injected flag keeps injection to
 * one run. The component manager is built lazily and shared by injection and both saved-state
 * calls.
 */
package dalrodex.today.selfie.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SelfieWithPassportActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so the double-checked init publishes a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SelfieWithPassportActivity() {
    super();
    // Registered in the constructor, so the listener exists before any lifecycle callback can make
    // the context available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Any later callback is a no-op because of the injected flag.
        injectActivity();
      }
    });
  }

  private void restoreSavedState() {
    // The holders take this activity's default creation extras; a valid holder kept across
    // recreation is not overwritten.
    componentManager().initSavedStateHandleHolders();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // Locked only while the manager is still missing; the inner check stops a second build.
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
      // Throws ClassCastException unless the component implements
      // SelfieWithPassportActivityInjector.
      SelfieWithPassportActivityInjector injector = ((SelfieWithPassportActivityInjector)generatedComponent());
      SelfieWithPassportActivity activity = UnsafeCasts.unsafeCast(this);
      injector.injectActivity(activity);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models created for this activity go through the DefaultViewModelFactories activity
    // factory, with the superclass factory passed in as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    restoreSavedState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cleared only after super has finished destroying.
    componentManager().clearSavedStateHandleHolders();
  }
}
