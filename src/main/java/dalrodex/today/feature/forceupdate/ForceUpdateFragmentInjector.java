package dalrodex.today.feature.forceupdate;

/**
 * Injects dependencies into {@link ForceUpdateFragment}.
 */
public interface ForceUpdateFragmentInjector {
    /**
     * Called once from the base class, with the fragment cast to its concrete type.
     */
    void inject(ForceUpdateFragment fragment);
}
