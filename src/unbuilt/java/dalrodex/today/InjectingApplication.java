package dalrodex.today;

public abstract class InjectingApplication extends DalroDexApplication implements ej.c_2 {
    private boolean injected = false;
    /**
     * The supplier runs inside bj.d_2, so the component is built with this application as its
     * module argument.
     */
    private final bj.d_2 componentManager = new bj.d_2(new bj.e_2() {
        @Override
        public Object get() {
            return DaggerTodayComponent.builder().applicationModule(new cj.a_2(InjectingApplication.this))
                    .build();
        }
    });

    @Override
    public final bj.d_2 T0() {
        return componentManager;
    }

    protected void inject() {
        // The flag makes a second call a no-op, so injection runs at most once per instance.
        if (!injected) {
            injected = true;
            ((TodayComponent) O0()).inject((App) ej.f_2.a(this));
        }
    }

    @Override
    public final Object O0() {
        return T0().O0();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate so fields are set before base-class startup code
        // uses them.
        inject();
        super.onCreate();
    }
}
