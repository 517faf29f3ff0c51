package app.payment;

public final class ScreenStateProvider implements fj.d_2 {
    public final xk.a_2 sessionStateProvider;
    public final SessionModule sessionModule;

    public ScreenStateProvider(StateModule module, xk.a_2 sessionStateProvider, SessionModule sessionModule) {
        this.sessionStateProvider = sessionStateProvider;
        this.sessionModule = sessionModule;
    }

    @Override
    public final Object get() {
        return fj.i_2.e(new ScreenState((SessionState) this.sessionStateProvider.get(), (PresenterContext) this.sessionModule.get()));
    }
}
