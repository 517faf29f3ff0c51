package dalrodex.today.discounts;

/**
 * Injects the members of {@link DiscountsFragment}.
 */
public interface DiscountsFragmentInjector {
    /**
     * Implemented by the component returned from O0.
     */
    void inject(DiscountsFragment fragment);
}
