package dalrodex.today.registration.presentation.main;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import bj.g_2;

/**
 * Base activity that injects as soon as a context is available and manages the saved-state
 * holder's lifetime.
 */
public abstract class Hilt_NewRegistrationActivity extends tt.c_2 implements ej.c_2 {
    private volatile bj.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private g_2 savedStateHandleHolder;

    Hilt_NewRegistrationActivity() {
        // The listener must be registered in the constructor, before onCreate supplies the
        // context.
        registerContextListener();
    }

    private void registerContextListener() {
        // Injection runs as soon as a context becomes available
        addOnContextAvailableListener(new f.b_2() {
            @Override
            public void a(Context context) {
                // inject's own flag stops a second listener callback from injecting twice.
                Hilt_NewRegistrationActivity.this.inject();
            }
        });
    }

    private void initSavedState() {
        g_2 holder = T0().b();
        this.savedStateHandleHolder = holder;
        // Creation extras are passed to the holder only when its b() returns true.
        if (holder.b()) {
            this.savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object O0() {
        return T0().O0();
    }

    @Override
    public final bj.a_2 T0() {
        // Volatile field plus lock: the manager is created once even under concurrent calls.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected bj.a_2 createComponentManager() {
        return new bj.a_2(this);
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((NewRegistrationActivityComponent) O0()).inject((NewRegistrationActivity) ej.f_2.a(this));
        }
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return aj.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so injection through the context listener has already run.
        initSavedState();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        g_2 savedStateHandleHolder = this.savedStateHandleHolder;
        // The holder is null if onCreate never reached initSavedState.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }
}
