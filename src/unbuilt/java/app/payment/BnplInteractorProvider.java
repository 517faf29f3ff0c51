package app.payment;

public final class BnplInteractorProvider implements fj.d_2 {
    public final PaymentScreenProvider screenProvider;
    public final xk.a_2 sessionHolderProvider;

    public BnplInteractorProvider(EmptyModule module, PaymentScreenProvider screenProvider, xk.a_2 sessionHolderProvider) {
        this.screenProvider = screenProvider;
        this.sessionHolderProvider = sessionHolderProvider;
    }

    @Override
    public final Object get() {
        return fj.i_2.e(
                new BnplInteractor(
                        (Interactor) this.screenProvider.get(),
                        (PaymentSessionHolder) this.sessionHolderProvider.get()
                )
        );
    }
}
