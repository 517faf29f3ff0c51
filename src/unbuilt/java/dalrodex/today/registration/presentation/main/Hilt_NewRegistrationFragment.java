package dalrodex.today.registration.presentation.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import bj.f_2;

import dalrodex.today.core.views.BaseMviFragment;

/**
 * Same setup as the email fragment base, but passes the layout id to BaseMviFragment.
 */
public abstract class Hilt_NewRegistrationFragment extends BaseMviFragment implements ej.c_2 {
    private ContextWrapper componentContext;
    private volatile f_2 componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_NewRegistrationFragment(int layoutId) {
        super(layoutId);
    }

    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.disableGetContextFix = xi.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object O0() {
        return T0().O0();
    }

    @Override
    public final f_2 T0() {
        // Double-checked locking under a volatile field creates the manager only once.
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
        // Guards against a second injection from the other onAttach overload.
        if (!this.injected) {
            this.injected = true;
            ((NewRegistrationFragmentInjector) O0()).inject((NewRegistrationFragment) ej.f_2.a(this));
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
        // Views inflated by this fragment get the context from f_2.c.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Stays true when no wrapper exists yet, so the first attach always passes.
        if (contextWrapper != null && f_2.d(contextWrapper) != activity) {
            sameActivity = false;
        }
        ej.d_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Context is initialised before injection reads the component.
        initContext();
        inject();
    }
}
