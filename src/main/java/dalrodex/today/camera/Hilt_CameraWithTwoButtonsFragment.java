/*
 * Injects CameraWithTwoButtonsFragment's dependencies when it attaches, while keeping
 * BaseInspectionFragment's ViewBinding type VB. Each onAttach overload calls the superclass and
 * wraps super.getContext() with FragmentComponentManager. It then calls inject, which casts the
 * component to CameraFragmentCallback and calls attachCameraFragment with this object. getContext
 * and onGetLayoutInflater expose the wrapper, and ViewModels default to Hilt's fragment factory.
 */
package dalrodex.today.camera;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.camera.wiring.CameraFragmentCallback;

import dalrodex.today.inspection.presentation.fragment.base.BaseInspectionFragment;

public abstract class Hilt_CameraWithTwoButtonsFragment<VB extends ViewBinding> extends BaseInspectionFragment<VB> implements GeneratedComponentManagerHolder {
   private volatile FragmentComponentManager componentManager;
   /**
    * Cached wrapper over the host context; this class never clears it once set, so the field
    * outlives a detach.
    */
   private ContextWrapper componentContext;
   /**
    * Decided from the host context when the wrapper is built; true means getContext ignores a
    * missing host context.
    */
   private boolean contextRequiresWrapper = false;
   private final Object componentLock = new Object();
   private boolean injected = false;

   private void initializeContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextRequiresWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public final FragmentComponentManager componentManager() {
      // The first check skips the lock once the manager exists; the locked check stops a second
      // thread from replacing a manager that another thread has just created.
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

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public Context getContext() {
      // Example: after a detach with the flag false, super.getContext() is null and null is
      // returned; with the flag true, the old wrapper is returned.
      if (super.getContext() == null && !this.contextRequiresWrapper) {
         return null;
      } else {
         this.initializeContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Passes the superclass factory to Hilt so that ViewModels requested without an explicit
      // factory go through Hilt's fragment factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((CameraFragmentCallback)this.generatedComponent()).attachCameraFragment((CameraWithTwoButtonsFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Fails with IllegalStateException if the fragment is attached to a different activity from
      // the one its wrapper was built for.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeContext();
      this.inject();
   }
}
