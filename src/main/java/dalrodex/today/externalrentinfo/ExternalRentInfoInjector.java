package dalrodex.today.externalrentinfo;

/**
 * Injects the members of {@link ExternalRentInfoActivity}.
 */
public interface ExternalRentInfoInjector {
    /**
     * Implemented by the component returned from O0.
     */
    void inject(ExternalRentInfoActivity activity);
}
