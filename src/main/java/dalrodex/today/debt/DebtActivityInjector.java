package dalrodex.today.debt;

/**
 * Injects the members of {@link DebtActivity}.
 */
public interface DebtActivityInjector {
    /**
     * Implemented by the component returned from O0; inject casts O0 to this type.
     */
    void inject(DebtActivity activity);
}
