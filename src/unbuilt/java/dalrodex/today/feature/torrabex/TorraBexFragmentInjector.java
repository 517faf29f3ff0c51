/*
 * Callback that Hilt_TorraBexFragment casts its component to, calling it once per instance.
 */
package dalrodex.today.feature.torrabex;

public interface TorraBexFragmentInjector {
    void injectFragment(TorraBexFragment fragment);
}
