package dalrodex.today.auth.presentation.country;

/**
 * Injects dependencies into {@link CountriesFragment} (what Hilt generates for it).
 */
public interface CountriesFragmentInjector {
    /**
     * Called once from the base class, with the fragment cast to its concrete type.
     */
    void inject(CountriesFragment fragment);
}
