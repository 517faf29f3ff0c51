package dalrodex.today;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectingActivity extends AppCompatActivity implements ej.c_2 {
    private volatile bj.a_2 componentManager;
    private final Object componentLock;
    private boolean injected;
    private bj.g_2 savedStateHandles;

    /**
     * The listener is registered in the constructor so injection happens once a context is
     * available, before onCreate bodies read fields.
     */
    InjectingActivity() {
        componentLock = new Object();
        injected = false;
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectingActivity.this.injectActivity();
            }
        });
    }

    private void initSavedState() {
        savedStateHandles = T0().b();
        // Extras are passed only when b() reports it needs them; a repeat call would not pass them
        // again.
        if (savedStateHandles.b()) {
            savedStateHandles.c(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final bj.a_2 T0() {
        // Double-checked locking; componentManager is volatile so other threads see a fully built
        // manager, and only one is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    /**
     * Subclasses may override this to supply a different manager; it is called at most once under
     * componentLock.
     */
    protected bj.a_2 createComponentManager() {
        return new bj.a_2(this);
    }

    protected void injectActivity() {
        // Guards against a second context callback injecting the same fields twice.
        if (!injected) {
            injected = true;
            ((MainActivityInjector) O0()).inject((MainActivity) ej.f_2.a(this));
        }
    }

    @Override
    public final Object O0() {
        return T0().O0();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory rather than replacing it, so view models the wrapper does not
        // handle still come from super.
        return aj.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which has already fired the context listener and injected
        // fields.
        initSavedState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy running when onCreate failed before initSavedState
        // assigned the handles.
        if (savedStateHandles != null) {
            savedStateHandles.a();
        }

    }
}
