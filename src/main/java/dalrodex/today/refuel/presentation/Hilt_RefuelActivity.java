/*
 * Connects the refuel activity, an AppCompatActivity, to Hilt. The constructor registers a
 * context-available listener that runs inject() once, filling fields through
 * RefuelActivityInjector on the component from the lazily built, lock-guarded manager. onCreate
 * initialises the manager's saved-state handle holders after super.onCreate, and onDestroy clears
 * them after super.onDestroy. ViewModels default to Hilt's activity factory.
 */
package dalrodex.today.refuel.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RefuelActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock;

  private boolean injected;

  Hilt_RefuelActivity() {
    componentManagerLock = new Object();
    injected = false;
    // Must run in the constructor so the listener exists before the context becomes available;
    // otherwise inject() might never be called.
    registerInjectListener();
  }

  private void registerInjectListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandles() {
    // The holders take this activity's default creation extras; Hilt keeps them per component.
    componentManager().initSavedStateHandleHolders();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking, with the volatile field, yields a single manager shared across
    // threads.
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

  protected void inject() {
    // Guards against injecting twice if the listener fires more than once.
    if (!injected) {
      injected = true;
      ((RefuelActivityInjector) generatedComponent()).injectActivity(UnsafeCasts.<RefuelActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called only after super.onCreate; onDestroy undoes it.
    initSavedStateHandles();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the setup in onCreate; remove or move both together.
    componentManager().clearSavedStateHandleHolders();
  }
}
