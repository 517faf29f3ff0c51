package dalrodex.today.feature.filters;

/**
 * Injects dependencies into {@link FiltersFragment}.
 */
public interface FiltersFragmentInjector {
    /**
     * Called once from the base class, with the fragment cast to its concrete type.
     */
    void inject(FiltersFragment fragment);
}
