package dalrodex.today.feature.informer;

/**
 * Injects dependencies into {@link InformerFragment}.
 */
public interface InformerFragmentInjector {
    /**
     * Called once from the base class, with the fragment cast to its concrete type.
     */
    void inject(InformerFragment fragment);
}
