/*
 * Implemented by the component so Hilt_WeldaRelFragment can inject a WeldaRelFragment.
 */
package dalrodex.today.weldarel;

public interface WeldaRelFragmentInjector {
    void injectWeldaRelFragment(WeldaRelFragment fragment);
}
