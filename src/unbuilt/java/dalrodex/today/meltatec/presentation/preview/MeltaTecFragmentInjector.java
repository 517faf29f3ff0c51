/*
 * Declares the single call through which a component injects a MeltaTecFragment.
 */
package dalrodex.today.meltatec.presentation.preview;

public interface MeltaTecFragmentInjector {
    void injectMeltaTecFragment(MeltaTecFragment fragment);
}
