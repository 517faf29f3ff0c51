package dalrodex.today.registration.presentation.email;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import bj.f_2;

import ej.c_2;
import ej.d_2;

import xi.a_2;

/**
 * Base class for RegistrationEmailFragment that builds its component context and injects it once
 * on attach.
 */
public abstract class Hilt_RegistrationEmailFragment extends Fragment implements c_2 {
    private ContextWrapper componentContext;
    private volatile f_2 componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_RegistrationEmailFragment() {
    }

    private void initContext() {
        // The wrapper is built once and kept, so later calls reuse the first context.
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.disableGetContextFix = a_2.a(super.getContext());
        }
    }

    @Override
    public final Object O0() {
        return T0().O0();
    }

    @Override
    public final f_2 T0() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once
        // set, and the lock keeps two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void inject() {
        // The flag makes injection run at most once, even though both onAttach overloads call it.
        if (!this.injected) {
            this.injected = true;
            ((RegistrationEmailFragmentInjector) O0()).inject((RegistrationEmailFragment) ej.f_2.a(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // While detached, a context is only handed out when the fix is disabled
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // Only reached when attached or when the fix is disabled, so initContext is not reached
        // with a null base context while the fix is on.
        initContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed in to aj.a_2.b together with this fragment.
        return aj.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater gives inflated views the context from f_2.c instead of the plain
        // host context.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // A second attach to a different activity than the stored wrapper's fails the check below.
        if (contextWrapper != null && f_2.d(contextWrapper) != activity) {
            sameActivity = false;
        }
        d_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Context is set up before inject, since injection reads the component.
        initContext();
        inject();
    }
}
