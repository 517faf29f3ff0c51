package dalrodex.today.registration.presentation.offer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ej.c_2;
import ej.d_2;

import xi.a_2;

/**
 * Base class for OfferUpdatedFragment that builds its component context and injects it once on
 * attach.
 */
public abstract class Hilt_OfferUpdatedFragment extends Fragment implements c_2 {
    private ContextWrapper componentContext;
    private volatile bj.f_2 componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_OfferUpdatedFragment() {
    }

    private void initContext() {
        // Built only once, so a later attach keeps the first wrapper.
        if (this.componentContext == null) {
            this.componentContext = bj.f_2.b(super.getContext(), this);
            this.disableGetContextFix = a_2.a(super.getContext());
        }
    }

    @Override
    public final Object O0() {
        return T0().O0();
    }

    @Override
    public final bj.f_2 T0() {
        // Volatile field with double-checked locking: only one manager is ever stored.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected bj.f_2 createComponentManager() {
        return new bj.f_2(this);
    }

    protected void inject() {
        // Flag stops a second injection when both onAttach overloads run.
        if (!this.injected) {
            this.injected = true;
            ((OfferUpdatedFragmentInjector) O0()).inject((OfferUpdatedFragment) ej.f_2.a(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // While detached, a context is only handed out when the fix is disabled
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        // Inflated views get the context from bj.f_2.c.
        return onGetLayoutInflater.cloneInContext(bj.f_2.c(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // A different activity than the wrapper's fails the check below.
        if (contextWrapper != null && bj.f_2.d(contextWrapper) != activity) {
            sameActivity = false;
        }
        d_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Context must exist before inject reads the component.
        initContext();
        inject();
    }
}
