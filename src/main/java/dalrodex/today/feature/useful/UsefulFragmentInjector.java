/*
 * Implemented by the component so Hilt_UsefulFragment can inject a UsefulFragment.
 */
package dalrodex.today.feature.useful;

public interface UsefulFragmentInjector {
    void injectUsefulFragment(UsefulFragment fragment);
}
