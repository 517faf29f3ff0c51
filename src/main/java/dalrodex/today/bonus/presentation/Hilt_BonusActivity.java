/*
 * Injects BonusActivity's dependencies as soon as its context is available and manages saved-state
 * holders across the activity's lifetime. The constructor registers a listener that calls inject.
 * inject takes the component from a lazily created ActivityComponentManager and passes it this
 * object as a BonusActivity. onCreate sets up the manager's saved-state handle holders after
 * super.onCreate, and onDestroy clears them.
 */
package dalrodex.today.bonus.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BonusActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
   private volatile ActivityComponentManager componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   Hilt_BonusActivity() {
      // Registered in the constructor so the listener is in place before onCreate makes the
      // context available.
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_BonusActivity.this.inject();
         }
      });
   }

   private void initializeHelper() {
      // The holders take this activity's default creation extras; Hilt keeps them per component.
      this.componentManager().initSavedStateHandleHolders();
   }

   @Override
   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized(lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   protected void inject() {
      // The flag makes any later call a no-op, so fields are assigned at most once.
      if (!this.injected) {
         this.injected = true;
         ((BonusActivityEntryPoint)this.generatedComponent()).injectBonusActivity((BonusActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs after super.onCreate returns; componentManager() creates the manager here if it does
      // not exist yet.
      this.initializeHelper();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Clears the holders set up in onCreate once the superclass has finished destroying the
      // activity.
      this.componentManager().clearSavedStateHandleHolders();

   }
}
